/*
 * Gson wrapper that reads the spare_list array into SpareList rows; the field starts null and
 * stays null when the reply has no spare_list key.
 */
package com.gardenex.easunmr.ui.spare;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Reply of spare-details: the spare return rows. */
public class SpareResponse {

    @SerializedName("spare_list")
    @Expose
    private List<SpareList> spareList = null;

    public List<SpareList> getSpareList() {
        return spareList;
    }

    public void setSpareList(List<SpareList> spareList) {
        this.spareList = spareList;
    }
}
