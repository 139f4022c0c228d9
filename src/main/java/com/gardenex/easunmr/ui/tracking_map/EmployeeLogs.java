/*
 * Gson model for one point in the locations reply: latitude, longitude and the time string. The
 * coordinates are boxed Doubles, so a missing value is null, and code that unboxes it, such as a
 * LatLng constructor call, throws NullPointerException.
 */
package com.gardenex.easunmr.ui.tracking_map;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** One GPS point of an employee's day. */
public class EmployeeLogs {

    @SerializedName("latitude")
    @Expose
    private Double latitude;
    @SerializedName("longitude")
    @Expose
    private Double longitude;
    @SerializedName("time")
    @Expose
    private String time;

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

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
