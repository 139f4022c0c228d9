/*
 * Body sent back to the server naming which tracking trigger arrived and the phone's GPS state.
 * Both fields are boxed Integers, which Gson leaves out of the JSON while they are null.
 */
package com.gardenex.easunmr.fcm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Acknowledges a tracking trigger received by FCM, with whether GPS was on. */
public class TriggerFCMRequest {

    @SerializedName("employee_trigger_id")
    @Expose
    private Integer employeeTriggerId;
    /**
     * An Integer, not a boolean, so the JSON carries a number for the GPS state.
     */
    @SerializedName("gps_status")
    @Expose
    private Integer gpsStatus;

    public Integer getEmployeeTriggerId() {
        return employeeTriggerId;
    }

    public void setEmployeeTriggerId(Integer employeeTriggerId) {
        this.employeeTriggerId = employeeTriggerId;
    }

    public Integer getGpsStatus() {
        return gpsStatus;
    }

    public void setGpsStatus(Integer gpsStatus) {
        this.gpsStatus = gpsStatus;
    }
}
