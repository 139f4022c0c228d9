/*
 * Gson fills one engineer's numeric id and display name from the id and employee_name keys.
 */
package com.gardenex.easunmr.ui.ManagerCalender;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** One engineer in the manager's engineer picker. */
public class EmpList {

    /**
     * Primitive int, so a missing id reads as 0.
     */
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("employee_name")
    @Expose
    private String employeeName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }
}
