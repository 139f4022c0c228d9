/*
 * Gson body for saving a spare: name, code, count and description, each sent as a string under the
 * key in its @SerializedName.
 */
package com.gardenex.easunmr.ui.master.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** A new spare sent to api-spare-save; spare_nos is the count as typed. */
public class SpareRequest {

    @SerializedName("spare_name")
    @Expose
    private String spareName;
    @SerializedName("spare_code")
    @Expose
    private String spareCode;
    /**
     * Held as text rather than a number, so it is never parsed here and a non-numeric entry is
     * sent as it stands.
     */
    @SerializedName("spare_nos")
    @Expose
    private String spareNos;
    @SerializedName("description")
    @Expose
    private String description;

    public String getSpareName() {
        return spareName;
    }

    public void setSpareName(String spareName) {
        this.spareName = spareName;
    }

    public String getSpareCode() {
        return spareCode;
    }

    public void setSpareCode(String spareCode) {
        this.spareCode = spareCode;
    }

    public String getSpareNos() {
        return spareNos;
    }

    public void setSpareNos(String spareNos) {
        this.spareNos = spareNos;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
