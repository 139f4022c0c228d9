/*
 * Request body of two fields that Gson writes as video_id and video_title. videoId is a primitive
 * int, so an instance whose id was never set sends 0.
 */
package com.gardenex.easunmr.ui.image_video_status;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** New title for one video, sent to api-video-information. */
public class VideoInformation {

    @SerializedName("video_id")
    @Expose
    private int videoId;
    @SerializedName("video_title")
    @Expose
    private String videoTitle;

    public int getVideoId() {
        return videoId;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }
}
