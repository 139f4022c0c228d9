/*
 * Holds one expense row as three strings that Gson maps to and from the JSON keys description, to
 * and amount. Being Serializable, rows can be passed between screens in an Intent or Bundle.
 */
package com.gardenex.easunmr.ui.claims.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** One local expense row of a claim. */
public class LeModel implements Serializable {

    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("to")
    @Expose
    private String to;
    /**
     * Kept as text, so the amount goes out exactly as entered, with no numeric parsing or range
     * check here.
     */
    @SerializedName("amount")
    @Expose
    private String amount;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
