/*
 * Wraps the array under the JSON key customer_list. The field starts null and stays null when the
 * key is absent, so callers must check it before iterating.
 */
package com.gardenex.easunmr.ui.complaint.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Reply of the customer list. */
public class CustomerListResponse {

    @SerializedName("customer_list")
    @Expose
    private List<CustomerList> customerList = null;

    public List<CustomerList> getCustomerList() {
        return customerList;
    }

    public void setCustomerList(List<CustomerList> customerList) {
        this.customerList = customerList;
    }
}
