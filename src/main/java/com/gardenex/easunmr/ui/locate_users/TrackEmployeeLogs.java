/*
 * Gson model of one employee's latest tracked position, read by LocateUsersMapActivity to place
 * and title a map marker.
 */
package com.gardenex.easunmr.ui.locate_users;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** An employee's latest known position and when it was taken. */
public class TrackEmployeeLogs {

    /**
     * Primitive, so a missing key leaves 0.
     */
    @SerializedName("employee_id")
    @Expose
    private int employeeId;
    @SerializedName("employee_name")
    @Expose
    private String employeeName;
    /**
     * Boxed, so a reply without the key leaves null rather than 0.0.
     */
    @SerializedName("latitude")
    @Expose
    private Double latitude;
    @SerializedName("longitude")
    @Expose
    private Double longitude;
    /**
     * Date and time are separate strings, joined with spaces after the name to form the marker
     * title.
     */
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("time")
    @Expose
    private String time;

    public int getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(int employeeId) {
        this.employeeId = employeeId;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    /**
     * Read together with getLongitude to build the marker's LatLng.
     */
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
}
