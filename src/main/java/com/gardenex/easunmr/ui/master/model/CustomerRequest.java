/*
 * Gson body for saving a customer, holding name, contact number, address and email as strings
 * under the keys in their @SerializedName.
 */
package com.gardenex.easunmr.ui.master.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** A new customer sent to api-customer-save. */
public class CustomerRequest {

    @SerializedName("customer_name")
    @Expose
    private String customerName;
    /**
     * A string, so leading zeros and symbols in the number are kept as typed.
     */
    @SerializedName("contact_number")
    @Expose
    private String contactNumber;
    @SerializedName("address")
    @Expose
    private String address;
    /**
     * No format check is made here; whatever text is set is sent.
     */
    @SerializedName("email")
    @Expose
    private String email;

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
