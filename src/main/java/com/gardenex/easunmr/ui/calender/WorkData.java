/*
 * Gson model of one work day; date and description come from the JSON keys of the same names and
 * stay null when a key is missing.
 */
package com.gardenex.easunmr.ui.calender;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** One work day of the calendar, date as yyyy-MM-dd. */
public class WorkData {

    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("description")
    @Expose
    private String description;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
