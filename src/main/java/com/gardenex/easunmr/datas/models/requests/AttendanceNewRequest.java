/*
 * Body that Gson serializes for a start or end of work, with a GeoLocation object nested under the
 * geo_location key.
 */
package com.gardenex.easunmr.datas.models.requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Start or end of work: where the phone was, its battery level and its clock time. */
public class AttendanceNewRequest {

    @SerializedName("geo_location")
    @Expose
    private GeoLocation geoLocation;
    /**
     * Plain int, so a request whose battery was never set is sent as 0 rather than left out.
     */
    @SerializedName("battery")
    @Expose
    private int battery;
    /**
     * Free text: nothing here checks its format.
     */
    @SerializedName("mobile_time")
    @Expose
    private String mobileTime;

    public GeoLocation getGeoLocation() {
        return geoLocation;
    }

    public void setGeoLocation(GeoLocation geoLocation) {
        this.geoLocation = geoLocation;
    }

    public int getBattery() {
        return battery;
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }

    public String getMobileTime() {
        return mobileTime;
    }

    public void setMobileTime(String mobileTime) {
        this.mobileTime = mobileTime;
    }
}
