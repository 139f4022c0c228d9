/*
 * Gson model of one boarding row, keyed location, desc and amount. All three are text and stay
 * null until they are set or read from JSON. Being Serializable, a row can go through Java
 * serialization, for example inside a Bundle.
 */
package com.gardenex.easunmr.ui.claims.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** One boarding and lodging row of a claim. */
public class BadModel implements Serializable {

    @SerializedName("location")
    @Expose
    private String location;
    @SerializedName("desc")
    @Expose
    private String desc;
    @SerializedName("amount")
    @Expose
    private String amount;

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getAmount() {
        return amount;
    }

    /**
     * The amount is stored as text exactly as typed; nothing here checks that it is a number.
     */
    public void setAmount(String amount) {
        this.amount = amount;
    }
}
