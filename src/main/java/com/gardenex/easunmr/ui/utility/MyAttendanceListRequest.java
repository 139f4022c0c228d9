/*
 * Gson request body with an employee id and a selected month, sent under the JSON keys employee_id
 * and month_selected. Both fields are plain strings, and nothing here checks their format.
 */
package com.gardenex.easunmr.ui.utility;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MyAttendanceListRequest {

    @SerializedName("employee_id")
    @Expose
    private String employeeID;
    @SerializedName("month_selected")
    @Expose
    private String monthSelected;

    public String getEmployeeID() {
        return employeeID;
    }

    public void setEmployeeID(String employeeID) {
        this.employeeID = employeeID;
    }

    public String getMonthSelected() {
        return monthSelected;
    }

    public void setMonthSelected(String monthSelected) {
        this.monthSelected = monthSelected;
    }

}
