/*
 * Holds one customer entry, bound by Gson from customer_id and customer_name. The id is a
 * primitive int, so a missing key reads as 0, while a missing name reads as null.
 */
package com.gardenex.easunmr.ui.complaint.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** One customer in the complaint customer picker. */
public class CustomerList {

    @SerializedName("customer_id")
    @Expose
    private int customerId;
    @SerializedName("customer_name")
    @Expose
    private String customerName;

    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }
}
