/*
 * One timed GPS fix with its battery level. It is both the JSON body of a single or bulk location
 * upload and the Realm row that queues the point while it cannot be sent.
 * EasunLocationMonitoringService fills and queues these rows, and NetWatcher reads the queue back.
 */
package com.gardenex.easunmr.datas.models.requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

/** One GPS point of a user, kept in Realm until it is uploaded. */
public class GeoLocationRequest extends RealmObject {

    /**
     * Copied from the saved session when the point is taken, so a queued point keeps the employee
     * who was signed in at that moment.
     */
    @SerializedName("employee_id")
    @Expose
    private Integer employeeId;
    /**
     * EasunLocationMonitoringService sets this to 0.0 when it has no last known fix or no location
     * permission, so 0,0 marks a point without a position.
     */
    @SerializedName("latitude")
    @Expose
    private Double latitude;
    @SerializedName("longitude")
    @Expose
    private Double longitude;
    /**
     * Date and time are kept apart. Date is "yyyy-MM-dd" from iFiveEngine.getCalenderDate and time
     * is 24-hour "HH:mm:ss", both taken from the same Calendar reading.
     */
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("time")
    @Expose
    private String time;
    @SerializedName("battery")
    @Expose
    private Integer battery;

    public Integer getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(Integer employeeId) {
        this.employeeId = employeeId;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public Integer getBattery() {
        return battery;
    }

    public void setBattery(Integer battery) {
        this.battery = battery;
    }
}
