/*
 * Gson model for the leave response: the JSON "calendar" array becomes a list of LeaveList
 * entries, and it stays null if the key is missing.
 */
package com.gardenex.easunmr.ui.ManagerCalender;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AllLeaveList {
    @SerializedName("calendar")
    @Expose
    private List<LeaveList> calendar = null;

    public List<LeaveList> getCalendar() {
        return calendar;
    }

    public void setCalendar(List<LeaveList> calendar) {
        this.calendar = calendar;
    }
}
