package com.gardenex.easunmr.ui.tourprogram.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Reply to a tour plan post: the stored plan's id. */
public class TourResponse {

    @SerializedName("tour_id")
    @Expose
    private Integer tourId;

    public Integer getTourId() {
        return tourId;
    }

    public void setTourId(Integer tourId) {
        this.tourId = tourId;
    }
}
