/*
 * Gson model of one entry of the leave calendar, filled from the JSON keys date, reason and
 * leave_status; a field whose key is absent stays null.
 */
package com.gardenex.easunmr.ui.calender;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** One leave day of the user's calendar, date as yyyy-MM-dd; leave_status "2" is approved. */
public class LeaveData {

    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("reason")
    @Expose
    private String reason;
    @SerializedName("leave_status")
    @Expose
    private String leaveStatus;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    /**
     * Returns leaveStatus, which Gson fills from the leave_status key. It is held as text, so
     * compare it with "2", not the number 2.
     */
    public String getLeave_status() {
        return leaveStatus;
    }

    public void setLeave_status(String leaveStatus) {
        this.leaveStatus = leaveStatus;
    }
}
