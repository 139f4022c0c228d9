/*
 * Gson body for submitting a leave request; the three values are sent under the keys in their
 * @SerializedName, with no checks made here.
 */
package com.gardenex.easunmr.ui.leave_request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** A new leave request: first and last day as text, and the reason. */
public class LeaveRequest {

    /**
     * Both dates are plain strings, sent in whatever format the caller sets; nothing here checks
     * that end_date falls on or after request_date.
     */
    @SerializedName("request_date")
    @Expose
    private String requestDate;
    @SerializedName("end_date")
    @Expose
    private String endDate;
    @SerializedName("reason")
    @Expose
    private String reason;

    public String getRequestDate() {
        return requestDate;
    }

    public void setRequestDate(String requestDate) {
        this.requestDate = requestDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
