/*
 * Gson wrapper whose issue_list array becomes ClaimList rows; issueList stays null when that key
 * is absent.
 */
package com.gardenex.easunmr.ui.claims;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ClaimListResponse {

    @SerializedName("issue_list")
    @Expose
    private List<ClaimList> issueList = null;

    public List<ClaimList> getIssueList() {
        return issueList;
    }

    public void setIssueList(List<ClaimList> issueList) {
        this.issueList = issueList;
    }

}
