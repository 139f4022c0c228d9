/*
 * One row of a claim list as Gson reads it from JSON, with each field filled from the key named in
 * its @SerializedName. A key absent from the JSON leaves its field null, and the adapter prints
 * such a value as the word null.
 */
package com.gardenex.easunmr.ui.claims;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ClaimList {

    @SerializedName("travel_hdr_id")
    @Expose
    private Integer travelHdrId;
    @SerializedName("travel_date")
    @Expose
    private String travelDate;
    @SerializedName("travel_date1")
    @Expose
    private String travelDate1;
    @SerializedName("first_name")
    @Expose
    private String firstName;
    /**
     * Has a getter but no setter, so apart from Gson deserialization it stays null.
     */
    @SerializedName("status")
    @Expose
    private String status;

    public Integer getTravelHdrId() {
        return travelHdrId;
    }

    public void setTravelHdrId(Integer travelHdrId) {
        this.travelHdrId = travelHdrId;
    }

    public String getTravelDate() {
        return travelDate;
    }

    public void setTravelDate(String travelDate) {
        this.travelDate = travelDate;
    }
    public String getTravelDate1() {
        return travelDate1;
    }

    public void setTravelDate1(String travelDate1) {
        this.travelDate1 = travelDate1;
    }


    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getStatus() {
        return status;
    }

}
