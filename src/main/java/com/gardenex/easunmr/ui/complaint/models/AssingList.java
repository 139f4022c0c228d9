/*
 * Holds one assignable employee, bound by Gson from the keys id, employee_id and employee_number.
 * Both ids are primitive ints, so a key missing from the JSON leaves them 0 rather than null.
 * employeeNumber is kept as the string received.
 */
package com.gardenex.easunmr.ui.complaint.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** One engineer a complaint can be assigned to. */
public class AssingList {

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("employee_id")
    @Expose
    private int employeeId;
    @SerializedName("employee_number")
    @Expose
    private String employeeNumber;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(int employeeId) {
        this.employeeId = employeeId;
    }

    public String getEmployeeNumber() {
        return employeeNumber;
    }

    public void setEmployeeNumber(String employeeNumber) {
        this.employeeNumber = employeeNumber;
    }
}
