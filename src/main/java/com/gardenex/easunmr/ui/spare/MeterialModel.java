package com.gardenex.easunmr.ui.spare;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Marks one spare return row as sent, via material-sent. */
public class MeterialModel {

    @SerializedName("id")
    @Expose
    private Integer id;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }
}
