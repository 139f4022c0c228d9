/*
 * Models one day's expense entry for Gson: a date string, a remarks string and seven boxed Double
 * amounts, each mapped to its own JSON key. Fields start null, and under Gson defaults a null
 * amount is left out of the JSON rather than sent as zero.
 */
package com.gardenex.easunmr.ui.claims;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ExpenseRequest {

    @SerializedName("date_selected")
    @Expose
    private String dateSelected;
    @SerializedName("da")
    @Expose
    private Double da;
    @SerializedName("remarks")
    @Expose
    private String remarks;
    /**
     * Boxed Double rather than double, so an unset value (null) stays distinct from 0.0.
     */
    @SerializedName("ta")
    @Expose
    private Double ta;
    @SerializedName("boarding")
    @Expose
    private Double boarding;
    @SerializedName("postage")
    @Expose
    private Double postage;
    @SerializedName("others")
    @Expose
    private Double others;
    /**
     * total is stored exactly as given; nothing here adds up da, ta, boarding, postage, others and
     * mobile, so the caller must compute it, for example 100.0 + 50.0 = 150.0 for da 100 and ta
     * 50.
     */
    @SerializedName("total")
    @Expose
    private Double total;
    @SerializedName("mobile")
    @Expose
    private Double mobile;

    public String getDateSelected() {
        return dateSelected;
    }

    public void setDateSelected(String dateSelected) {
        this.dateSelected = dateSelected;
    }

    public Double getDa() {
        return da;
    }

    public void setDa(Double da) {
        this.da = da;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public Double getTa() {
        return ta;
    }

    public void setTa(Double ta) {
        this.ta = ta;
    }

    public Double getBoarding() {
        return boarding;
    }

    public void setBoarding(Double boarding) {
        this.boarding = boarding;
    }

    public Double getPostage() {
        return postage;
    }

    public void setPostage(Double postage) {
        this.postage = postage;
    }

    public Double getOthers() {
        return others;
    }

    public void setOthers(Double others) {
        this.others = others;
    }

    public Double getTotal() {
        return total;
    }

    public void setTotal(Double total) {
        this.total = total;
    }

    public Double getMobile() {
        return mobile;
    }

    public void setMobile(Double mobile) {
        this.mobile = mobile;
    }
}
