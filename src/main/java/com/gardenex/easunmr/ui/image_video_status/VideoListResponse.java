/*
 * Holds the array under the JSON key videos_list as VideosList items. The list is null when the
 * key is absent.
 */
package com.gardenex.easunmr.ui.image_video_status;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Reply of the video list. */
public class VideoListResponse {

    @SerializedName("videos_list")
    @Expose
    private List<VideosList> videosList = null;

    public List<VideosList> getVideosList() {
        return videosList;
    }

    public void setVideosList(List<VideosList> videosList) {
        this.videosList = videosList;
    }
}
