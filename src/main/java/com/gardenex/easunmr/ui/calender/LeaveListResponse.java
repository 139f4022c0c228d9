/*
 * Gson model for the leave list response. It maps the JSON "calendar" array to LeaveData objects;
 * the list stays null when that key is absent.
 */
package com.gardenex.easunmr.ui.calender;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LeaveListResponse {

    @SerializedName("calendar")
    @Expose
    private List<LeaveData> calendar = null;

    public List<LeaveData> getCalendar() {
        return calendar;
    }

    public void setCalendar(List<LeaveData> calendar) {
        this.calendar = calendar;
    }
}
