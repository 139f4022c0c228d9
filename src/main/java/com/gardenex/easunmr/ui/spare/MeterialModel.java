package com.gardenex.easunmr.ui.spare;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Marks one spare return row as sent, with a courier note, via material-sent. */
public class MeterialModel {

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
