/*
 * Wraps the array under the JSON key issue_list as IssueList items. If the key is missing the list
 * stays null, so check it before reading its size.
 */
package com.gardenex.easunmr.ui.complaint.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Reply of the issue, upcoming and completed lists. */
public class IssueListResponse {

    @SerializedName("issue_list")
    @Expose
    private List<IssueList> issueList = null;

    public List<IssueList> getIssueList() {
        return issueList;
    }

    public void setIssueList(List<IssueList> issueList) {
        this.issueList = issueList;
    }
}
