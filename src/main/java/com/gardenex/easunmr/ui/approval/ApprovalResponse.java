/*
 * Gson model for the approvals reply: the approve_list array maps to approveList, which stays null
 * when the key is missing.
 */
package com.gardenex.easunmr.ui.approval;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ApprovalResponse  {
    @SerializedName("approve_list")
    @Expose
    private List<ApprovalList> approveList = null;

    public List<ApprovalList> getApproveList() {
        return approveList;
    }
    public void setApproveList(List<ApprovalList> approveList) {
        this.approveList = approveList;
    }
}
