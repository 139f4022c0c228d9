/*
 * Holds one day's entry as parsed by Gson from the keys count, date_present, day and total_click,
 * each with its own field, getter and setter. WeekendListAdapter receives these grouped as one
 * inner list per button.
 */
package com.gardenex.easunmr.ui.statistics;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Weekend {

    @SerializedName("count")
    @Expose
    private Integer count;
    @SerializedName("date_present")
    @Expose
    private String datePresent;
    @SerializedName("day")
    @Expose
    private String day;
    @SerializedName("total_click")
    @Expose
    private Integer totalClick;

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public String getDatePresent() {
        return datePresent;
    }

    public void setDatePresent(String datePresent) {
        this.datePresent = datePresent;
    }

    public Integer getTotalClick() {
        return totalClick;
    }

    public void setTotalClick(Integer totalClick) {
        this.totalClick = totalClick;
    }

}
