/*
 * Gson model of a single day's attendance record for one employee. Fields prefixed s_ hold the
 * start of work and e_ the end, each as a timestamp string plus a latitude and longitude. The
 * getters and setters pass values through unchanged.
 */
package com.gardenex.easunmr.ui.overall_attendance;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** One employee's attendance for a day: work start/end times and places, and last seen. */
public class AttendanceData {

    /**
     * Primitive int, so a missing key reads as 0.
     */
    @SerializedName("employee_id")
    @Expose
    private int employeeId;
    @SerializedName("employee_name")
    @Expose
    private String employeeName;
    /**
     * first_name is held apart from employee_name; both come straight from the reply.
     */
    @SerializedName("first_name")
    @Expose
    private String firstName;
    /**
     * Last seen is kept as the server's text.
     */
    @SerializedName("last_seen")
    @Expose
    private String lastSeen;
    /**
     * Timestamps are stored as text; no parsing, and no ordering between start and end, is done
     * here.
     */
    @SerializedName("s_timestamp")
    @Expose
    private String sTimestamp;
    @SerializedName("e_timestamp")
    @Expose
    private String eTimestamp;
    /**
     * Boxed, so a reply without the key leaves null rather than 0.0.
     */
    @SerializedName("s_latitude")
    @Expose
    private Double sLatitude;
    @SerializedName("s_longitude")
    @Expose
    private Double sLongitude;
    @SerializedName("e_latitude")
    @Expose
    private Double eLatitude;
    @SerializedName("e_longitude")
    @Expose
    private Double eLongtitude;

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

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastSeen() {
        return lastSeen;
    }

    public void setLastSeen(String lastSeen) {
        this.lastSeen = lastSeen;
    }

    public String getSTimestamp() {
        return sTimestamp;
    }

    public void setSTimestamp(String sTimestamp) {
        this.sTimestamp = sTimestamp;
    }

    public String getETimestamp() {
        return eTimestamp;
    }

    public void setETimestamp(String eTimestamp) {
        this.eTimestamp = eTimestamp;
    }

    public Double getSLatitude() {
        return sLatitude;
    }

    public void setSLatitude(Double sLatitude) {
        this.sLatitude = sLatitude;
    }

    public Double getSLongitude() {
        return sLongitude;
    }

    public void setSLongitude(Double sLongitude) {
        this.sLongitude = sLongitude;
    }

    public Double getELatitude() {
        return eLatitude;
    }

    public void setELatitude(Double eLatitude) {
        this.eLatitude = eLatitude;
    }

    public Double getELongtitude() {
        return eLongtitude;
    }

    public void setELongtitude(Double eLongtitude) {
        this.eLongtitude = eLongtitude;
    }
}
