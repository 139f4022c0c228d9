package com.gardenex.easunmr.ui.claims;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Reply of the claim approval list: the claims waiting for the user's decision. */
public class ApproveClaimListResponse {

    @SerializedName("approveclaim_list")
    @Expose
    private List<ApproveclaimList> approveclaimList = null;

    public List<ApproveclaimList> getApproveclaimList() {
        return approveclaimList;
    }

    public void setApproveclaimList(List<ApproveclaimList> approveclaimList) {
        this.approveclaimList = approveclaimList;
    }
}
