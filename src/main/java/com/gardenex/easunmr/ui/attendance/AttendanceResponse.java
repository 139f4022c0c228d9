/*
 * Gson reads the signed-in user's attendance for today into an AttendanceData under work_details,
 * next to the profile image name.
 */
package com.gardenex.easunmr.ui.attendance;

import com.gardenex.easunmr.ui.overall_attendance.AttendanceData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Signed-in user's attendance for today and profile image file name. */
public class AttendanceResponse {

    /**
     * Null when the reply has no profile key.
     */
    @SerializedName("profile")
    @Expose
    private String profile;
    /**
     * May be null when work_details is absent or JSON null, so readers should check before using
     * it.
     */
    @SerializedName("work_details")
    @Expose
    private AttendanceData workDetails;

    public String getProfile() {
        return profile;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public AttendanceData getWorkDetails() {
        return workDetails;
    }

    public void setWorkDetails(AttendanceData workDetails) {
        this.workDetails = workDetails;
    }
}
