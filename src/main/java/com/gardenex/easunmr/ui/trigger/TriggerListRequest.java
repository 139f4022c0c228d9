/*
 * Gson request body with one key, employee_id; as a primitive int, an unset id is sent as 0 rather
 * than left out.
 */
package com.gardenex.easunmr.ui.trigger;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Selects the employee whose trigger history is listed. */
public class TriggerListRequest {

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
