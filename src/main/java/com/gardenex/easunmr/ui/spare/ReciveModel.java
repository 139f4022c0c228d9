package com.gardenex.easunmr.ui.spare;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Marks one spare return row as received, via spare-details-update. */
public class ReciveModel {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("remarks")
    @Expose
    private String remarks;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
