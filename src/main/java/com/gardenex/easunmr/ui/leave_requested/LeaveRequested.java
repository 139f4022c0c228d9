/*
 * Gson body holding a from/to date span as two strings, sent under from_date and to_date.
 */
package com.gardenex.easunmr.ui.leave_requested;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Date range of the leave requests to review. */
public class LeaveRequested {

    /**
     * Stored as given; no format, and no order between the two dates, is checked here.
     */
    @SerializedName("from_date")
    @Expose
    private String fromDate;
    @SerializedName("to_date")
    @Expose
    private String toDate;

    public String getFromDate() {
        return fromDate;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public String getToDate() {
        return toDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }
}
