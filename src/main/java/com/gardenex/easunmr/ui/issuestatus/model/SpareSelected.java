/*
 * Gson model for a spare part picked for an issue update, sent inside the "spare" list of
 * IssueStatusUpdateRequest. It holds the spare id, the quantity and an available count.
 */
package com.gardenex.easunmr.ui.issuestatus.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SpareSelected {

    @SerializedName("spare_id")
    @Expose
    private Integer spareId;
    @SerializedName("quantity")
    @Expose
    private Integer quantity;
    /**
     * The JSON key is spelled "avilable" exactly, and the field and accessors follow it; changing
     * the key string stops the value being read or sent.
     */
    @SerializedName("avilable")
    @Expose
    private Integer avilable;

    public Integer getSpareId() {
        return spareId;
    }

    public void setSpareId(Integer spareId) {
        this.spareId = spareId;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public Integer getAvilable() {
        return avilable;
    }

    public void setAvilable(Integer avilable) {
        this.avilable = avilable;
    }

}
