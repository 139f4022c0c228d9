/*
 * Request body for a leave status change, which Gson serialises with the JSON keys
 * leave_request_id and status; LeaveRequestedActivity fills both fields before sending.
 */
package com.gardenex.easunmr.ui.leave_requested;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LeaveStatusUpdate {

    @SerializedName("leave_request_id")
    @Expose
    private Integer leaveRequestId;
    /**
     * Boxed Integer, so an unset field stays null, and Gson leaves null fields out of the JSON by
     * default.
     */
    @SerializedName("status")
    @Expose
    private Integer status;

    /**
     * 
     * @return
     *     The leaveRequestId
     */
    public Integer getLeaveRequestId() {
        return leaveRequestId;
    }

    /**
     * 
     * @param leaveRequestId
     *     The leave_request_id
     */
    public void setLeaveRequestId(Integer leaveRequestId) {
        this.leaveRequestId = leaveRequestId;
    }

    /**
     * 
     * @return
     *     The status
     */
    public Integer getStatus() {
        return status;
    }

    /**
     * 
     * @param status
     *     The status
     */
    public void setStatus(Integer status) {
        this.status = status;
    }

}
