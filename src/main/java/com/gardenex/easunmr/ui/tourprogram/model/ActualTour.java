/*
 * Gson model for one row of a tour plan, read from and written to JSON by the snake_case keys in
 * @SerializedName. date, day and date_selected are carried as the strings the server sends, with
 * no parsing or checking here.
 */
package com.gardenex.easunmr.ui.tourprogram.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** One day of a month's tour plan: the town to visit and a remark. */
public class ActualTour {

    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("day")
    @Expose
    private String day;
    @SerializedName("date_selected")
    @Expose
    private String dateSelected;
    /**
     * A primitive int: a row without a town_id key reads as 0 and is written back as 0 rather than
     * left out, so 0 is how an unset town appears.
     */
    @SerializedName("town_id")
    @Expose
    private int townID;
    @SerializedName("town_name")
    @Expose
    private String townName;
    @SerializedName("remarks")
    @Expose
    private String remarks;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getDateSelected() {
        return dateSelected;
    }

    public void setDateSelected(String dateSelected) {
        this.dateSelected = dateSelected;
    }

    public int getTownID() {
        return townID;
    }

    public void setTownID(int townID) {
        this.townID = townID;
    }

    public String getTownName() {
        return townName;
    }

    public void setTownName(String townName) {
        this.townName = townName;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
