/*
 * A leave day as Gson reads it from the calendar reply: the date text, the reason given and a
 * numeric status.
 */
package com.gardenex.easunmr.ui.ManagerCalender;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** One leave day of an engineer's calendar; leave_status is the numeric status. */
public class LeaveList {

    /**
     * Kept as the server's raw text. iFiveEngine.formatDate can turn a "yyyy-MM-dd" value into
     * "dd-MM-yyyy" for display.
     */
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("reason")
    @Expose
    private String reason;
    /**
     * Boxed, so a leave without leave_status stays null. The accessors keep the JSON key's
     * underscore spelling, getLeave_status and setLeave_status.
     */
    @SerializedName("leave_status")
    @Expose
    private Integer leaveStatus;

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

    public Integer getLeave_status() {
        return leaveStatus;
    }

    public void setLeave_status(Integer leaveStatus) {
        this.leaveStatus = leaveStatus;
    }
}
