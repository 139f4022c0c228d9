/*
 * Holds one day's value as parsed by Gson: the JSON key date_present fills datePresent and
 * total_click fills count, each with a plain getter and setter.
 */
package com.gardenex.easunmr.ui.statistics;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DayWise {

    @SerializedName("date_present")
    @Expose
    private String datePresent;
    @SerializedName("total_click")
    @Expose
    private Integer count;

    public String getDatePresent() {
        return datePresent;
    }

    public void setDatePresent(String datePresent) {
        this.datePresent = datePresent;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }
}
