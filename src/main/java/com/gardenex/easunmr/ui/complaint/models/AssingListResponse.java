/*
 * Holds the list that Gson reads from the "assing_list" key of a response body, reached through a
 * plain getter and setter.
 */
package com.gardenex.easunmr.ui.complaint.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AssingListResponse {

    /**
     * Stays null when the key is missing from the JSON.
     */
    @SerializedName("assing_list")
    @Expose
    private List<AssingList> assingList = null;

    public List<AssingList> getAssingList() {
        return assingList;
    }

    public void setAssingList(List<AssingList> assingList) {
        this.assingList = assingList;
    }

}
