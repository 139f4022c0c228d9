/*
 * Latitude and longitude object nested inside attendance requests, written by Gson under its two
 * keys.
 */
package com.gardenex.easunmr.datas.models.requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** A latitude/longitude pair. */
public class GeoLocation {

    @SerializedName("latitude")
    @Expose
    private Double latitude;
    @SerializedName("longitude")
    @Expose
    private Double longitude;

    public Double getLatitude() {
        return latitude;
    }

    /**
     * The setters take a primitive double and box it into the Double field, so they can never set
     * it back to null. Only a field that was never set stays null, and Gson's default settings
     * then leave it out of the JSON.
     */
    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
