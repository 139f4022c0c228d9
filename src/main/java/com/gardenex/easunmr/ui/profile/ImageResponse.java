package com.gardenex.easunmr.ui.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Reply to a file upload: a message and the stored file name. */
public class ImageResponse {

    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("image")
    @Expose
    private String image;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
