/*
 * Gson model of one train/air row, filled from the keys from, to and amount. All fields are text
 * and stay null until set. It is Serializable, so rows can go through Java serialization along
 * with their list.
 */
package com.gardenex.easunmr.ui.claims.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** One train/air row of a claim. */
public class ClaimData implements Serializable {

    @SerializedName("from")
    @Expose
    private String from;
    @SerializedName("to")
    @Expose
    private String to;
    @SerializedName("amount")
    @Expose
    private String amount;

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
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

    /**
     * The amount is kept as a string, so any sum over rows must parse it first.
     */
    public void setAmount(String amount) {
        this.amount = amount;
    }
}
