/*
 * Gson model of one row in the leave list reply: who asked, the date span, the reason, the status
 * and who acted on it. Each field is read from the JSON key in its @SerializedName, and the
 * getters and setters only pass values through.
 */
package com.gardenex.easunmr.ui.leave_request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** One leave request; first_name and action_done_by name who acted on it. */
public class LeaveList {

    /**
     * Boxed, so a reply without this key leaves it null rather than 0.
     */
    @SerializedName("leave_request_id")
    @Expose
    private Integer leaveRequestId;
    @SerializedName("employee_name")
    @Expose
    private String employeeName;
    /**
     * Dates arrive as text and are stored unparsed; leave_date starts the span and to_date ends
     * it.
     */
    @SerializedName("leave_date")
    @Expose
    private String leaveDate;
    @SerializedName("to_date")
    @Expose
    private String toDate;
    @SerializedName("reason")
    @Expose
    private String reason;
    /**
     * Kept as the server's text; no set of allowed values is checked here.
     */
    @SerializedName("leave_status")
    @Expose
    private String leaveStatus;
    @SerializedName("first_name")
    @Expose
    private String firstName;
    @SerializedName("action_done_by")
    @Expose
    private String actionDoneBy;

    public Integer getLeaveRequestId() {
        return leaveRequestId;
    }

    public void setLeaveRequestId(Integer leaveRequestId) {
        this.leaveRequestId = leaveRequestId;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    public String getLeaveDate() {
        return leaveDate;
    }

    public void setLeaveDate(String leaveDate) {
        this.leaveDate = leaveDate;
    }

    public String getToDate() {
        return toDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getLeaveStatus() {
        return leaveStatus;
    }

    public void setLeaveStatus(String leaveStatus) {
        this.leaveStatus = leaveStatus;
    }

    public String getFirst_name() {
        return firstName;
    }

    public void setFirst_name(String firstName) {
        this.firstName = firstName;
    }

    public String getActionDoneBy() {
        return actionDoneBy;
    }

    public void setActionDoneBy(String actionDoneBy) {
        this.actionDoneBy = actionDoneBy;
    }
}
