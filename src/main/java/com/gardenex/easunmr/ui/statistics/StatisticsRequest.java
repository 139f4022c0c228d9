/*
 * Gson request body carrying the chosen year and month under the keys year and month. Both are
 * primitive ints, so an unset field is sent as 0 rather than left out.
 */
package com.gardenex.easunmr.ui.statistics;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Selects the year and month of the statistics. */
public class StatisticsRequest {

    @SerializedName("year")
    @Expose
    private int year;
    @SerializedName("month")
    @Expose
    private int month;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }
}
