/*
 * Gson request body for the locations endpoint, sent as employee_id and date. Both track screens
 * fill date with the first ten characters of the attendance start timestamp. An unset primitive id
 * is sent as 0.
 */
package com.gardenex.easunmr.ui.tracking_map;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Selects one employee's day (yyyy-MM-dd) of GPS points. */
public class TrackEmployeeRequest {

    @SerializedName("employee_id")
    @Expose
    private int employeeId;
    @SerializedName("date")
    @Expose
    private String date;

    public int getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(int employeeId) {
        this.employeeId = employeeId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
