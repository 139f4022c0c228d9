/*
 * Gson model of a leave list reply, pairing one page of LeaveList rows with the paging block that
 * describes that page.
 */
package com.gardenex.easunmr.ui.leave_request;

import com.gardenex.easunmr.datas.models.responses.Pagination;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Reply of the leave list calls: one page of leave requests and its paging block. */
public class LeaveListReponse {

    /**
     * Stays null when the reply has no leave_list key, so callers cannot assume an empty list.
     */
    @SerializedName("leave_list")
    @Expose
    private List<LeaveList> leaveList = null;
    @SerializedName("pagination")
    @Expose
    private Pagination pagination;

    public List<LeaveList> getLeaveList() {
        return leaveList;
    }

    public void setLeaveList(List<LeaveList> leaveList) {
        this.leaveList = leaveList;
    }

    public Pagination getPagination() {
        return pagination;
    }

    public void setPagination(Pagination pagination) {
        this.pagination = pagination;
    }
}
