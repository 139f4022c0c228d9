/*
 * Holds one user entry, bound by Gson from employee_name, gps_track and profile_image, all kept as
 * strings.
 */
package com.gardenex.easunmr.ui.geo_active_users;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** A user and their latest GPS track time, null when not tracked. */
public class ActiveUser {

    @SerializedName("employee_name")
    @Expose
    private String employeeName;
    /**
     * Kept as raw text. Nothing here parses it into a date or time, so any ordering or formatting
     * is left to the caller.
     */
    @SerializedName("gps_track")
    @Expose
    private String gpsTrack;
    /**
     * Holds whatever string the server sends; it is not resolved to an image here.
     */
    @SerializedName("profile_image")
    @Expose
    private String profileImage;

    public String getEmployeeName() {
        return employeeName;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    public String getGpsTrack() {
        return gpsTrack;
    }

    public void setGpsTrack(String gpsTrack) {
        this.gpsTrack = gpsTrack;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }
}
