package com.gardenex.easunmr.datas.models.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Paging block of a list reply: the page returned and the next page, null on the last page. */
public class Pagination {

    @SerializedName("page_no")
    @Expose
    private int pageNo;
    @SerializedName("next_page")
    @Expose
    private Integer nextPage;

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public Integer getNextPage() {
        return nextPage;
    }

    public void setNextPage(Integer nextPage) {
        this.nextPage = nextPage;
    }
}
