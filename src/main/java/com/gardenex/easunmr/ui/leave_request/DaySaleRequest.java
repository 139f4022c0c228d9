package com.gardenex.easunmr.ui.leave_request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Paging body of the list calls: the page wanted and the rows per page. */
public class DaySaleRequest {

    @SerializedName("page_no")
    @Expose
    private int pageNo;
    @SerializedName("limit")
    @Expose
    private int limit;

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }
}
