/*
 * Request body holding a single employee id, which Gson maps to and from the JSON key employee_id
 * through the SerializedName annotation.
 */
package com.gardenex.easunmr.ui.overall_attendance;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Asks the server to GPS-track one employee. */
public class TriggerRequest {

    @SerializedName("employee_id")
    @Expose
    private int employeeId;

    public int getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(int employeeId) {
        this.employeeId = employeeId;
    }
}
