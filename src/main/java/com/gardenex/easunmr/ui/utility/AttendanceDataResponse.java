/*
 * Gson model of a reply with two parts: user_details parsed into one UserDetails object and
 * attendance_data into a list of AttendanceData rows. AttendanceData is the same row type the
 * track screens read from their static item. A missing key leaves the matching field null.
 */
package com.gardenex.easunmr.ui.utility;

import com.gardenex.easunmr.ui.overall_attendance.AttendanceData;
import com.gardenex.easunmr.ui.profile.UserDetails;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** A user's profile details and their attendance days for a month. */
public class AttendanceDataResponse {

    @SerializedName("user_details")
    @Expose
    private UserDetails userDetails;
    @SerializedName("attendance_data")
    @Expose
    private List<AttendanceData> attendanceData;

    public UserDetails getUserDetails() {
        return userDetails;
    }

    public void setUserDetails(UserDetails userDetails) {
        this.userDetails = userDetails;
    }

    public List<AttendanceData> getAttendanceData() {
        return attendanceData;
    }

    public void setAttendanceData(List<AttendanceData> attendanceData) {
        this.attendanceData = attendanceData;
    }
}
