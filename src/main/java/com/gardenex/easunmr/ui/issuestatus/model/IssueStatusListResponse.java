/*
 * Gson model for one page of an issue-status list reply. The "pagination" and "issue_status_list"
 * JSON keys map onto the two fields, and @Expose includes them when Gson is set to honour that
 * annotation.
 */
package com.gardenex.easunmr.ui.issuestatus.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.gardenex.easunmr.datas.models.responses.Pagination;

import java.util.List;

public class IssueStatusListResponse {

    @SerializedName("pagination")
    @Expose
    private Pagination pagination;


    /**
     * Starts as null, so a reply without this key leaves the getter returning null rather than an
     * empty list.
     */
    @SerializedName("issue_status_list")
    @Expose
    private List<IssueStatusList> issueStatusList = null;

    public List<IssueStatusList> getIssueStatusList() {
        return issueStatusList;
    }

    public void setIssueStatusList(List<IssueStatusList> issueStatusList) {
        this.issueStatusList = issueStatusList;
    }

    public Pagination getPagination() {
        return pagination;
    }

    public void setPagination(Pagination pagination) {
        this.pagination = pagination;
    }



}
