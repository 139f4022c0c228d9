/*
 * Holds one video entry, bound by Gson from video_id, video_title, thumbnail, video_file and
 * employee_id. The two ids are primitive ints and read as 0 when their keys are missing, while the
 * three strings read as null.
 */
package com.gardenex.easunmr.ui.image_video_status;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** One video: its id, title, thumbnail and video file names and the employee who uploaded it. */
public class VideosList {

    @SerializedName("video_id")
    @Expose
    private int videoId;
    @SerializedName("video_title")
    @Expose
    private String videoTitle;
    /**
     * thumbnail and videoFile hold the strings as sent. No base URL is added here, so a caller
     * that needs a loadable address must build it.
     */
    @SerializedName("thumbnail")
    @Expose
    private String thumbnail;
    @SerializedName("video_file")
    @Expose
    private String videoFile;
    @SerializedName("employee_id")
    @Expose
    private int employeeId;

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

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getVideoFile() {
        return videoFile;
    }

    public void setVideoFile(String videoFile) {
        this.videoFile = videoFile;
    }

    public int getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(int employeeId) {
        this.employeeId = employeeId;
    }
}
