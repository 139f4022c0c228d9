/*
 * Gson model for one row of the trigger list returned by the server. Each field maps to the JSON
 * key in its SerializedName. The adapter reads status, gpsStatus and dateTime to draw each row,
 * and nothing here checks or converts their values.
 */
package com.gardenex.easunmr.ui.trigger;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TriggerList {

    /**
     * The adapter looks at this only when status is non-zero: 0 shows a red GPS-off icon, and any
     * other value shows a green GPS-fixed icon.
     */
    @SerializedName("gps_status")
    @Expose
    private Integer gpsStatus;

    @SerializedName("employee_trigger_id")
    @Expose
    private Integer employeeTriggerId;
    @SerializedName("trigger_by")
    @Expose
    private Integer triggerBy;
    @SerializedName("trigger_to")
    @Expose
    private Integer triggerTo;
    /**
     * The adapter shows a grey check with no GPS icon for 0, and a green check plus a GPS icon for
     * any other value.
     */
    @SerializedName("status")
    @Expose
    private Integer status;
    /**
     * Kept as the server's string and shown in the row without parsing.
     */
    @SerializedName("date_time")
    @Expose
    private String dateTime;

    public Integer getGpsStatus() {
        return gpsStatus;
    }

    public void setGpsStatus(Integer gpsStatus) {
        this.gpsStatus = gpsStatus;
    }

    public Integer getEmployeeTriggerId() {
        return employeeTriggerId;
    }

    public void setEmployeeTriggerId(Integer employeeTriggerId) {
        this.employeeTriggerId = employeeTriggerId;
    }

    public Integer getTriggerBy() {
        return triggerBy;
    }

    public void setTriggerBy(Integer triggerBy) {
        this.triggerBy = triggerBy;
    }

    public Integer getTriggerTo() {
        return triggerTo;
    }

    public void setTriggerTo(Integer triggerTo) {
        this.triggerTo = triggerTo;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

}
