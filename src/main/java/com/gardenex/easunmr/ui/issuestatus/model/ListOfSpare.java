/*
 * Gson model for one spare part in a spare-list reply, carrying its id, name, amount used and
 * amount asked for. The numbers are boxed Integers, so a key missing from the JSON leaves null.
 * Unboxing such a value into an int throws NullPointerException.
 */
package com.gardenex.easunmr.ui.issuestatus.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ListOfSpare {

    @SerializedName("spare_id")
    @Expose
    private Integer spareId;
    @SerializedName("spare_name")
    @Expose
    private String spareName;
    /**
     * Filled only from the "total_utilized" key; nothing here relates it to requested_quantity.
     */
    @SerializedName("total_utilized")
    @Expose
    private Integer totalUtilized;
    @SerializedName("requested_quantity")
    @Expose
    private Integer requestedQuantity;

    public Integer getSpareId() {
        return spareId;
    }

    public void setSpareId(Integer spareId) {
        this.spareId = spareId;
    }

    public String getSpareName() {
        return spareName;
    }

    public void setSpareName(String spareName) {
        this.spareName = spareName;
    }

    public Integer getTotalUtilized() {
        return totalUtilized;
    }

    public void setTotalUtilized(Integer totalUtilized) {
        this.totalUtilized = totalUtilized;
    }

    public Integer getRequestedQuantity() {
        return requestedQuantity;
    }

    public void setRequestedQuantity(Integer requestedQuantity) {
        this.requestedQuantity = requestedQuantity;
    }

}
