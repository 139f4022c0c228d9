/*
 * Request body for a new complaint, built field by field through setters and written as JSON by
 * Gson under the snake_case keys in each @SerializedName. Three Java names differ from their keys:
 * notificationNumber goes out as notification_no, issueid as issue_id and assingnedDate as
 * assign_date.
 */
package com.gardenex.easunmr.ui.complaint.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** A new complaint (service request) assigned to an engineer. */
public class ComplientPost {

    @SerializedName("notification_no")
    @Expose
    private String notificationNumber;
    @SerializedName("issue_id")
    @Expose
    private String issueid;
    @SerializedName("serial_no")
    @Expose
    private String serialNo;
    /**
     * customerId is a String while productId and engineerId are Integer, so the customer id goes
     * out as a JSON string and the other two as numbers.
     */
    @SerializedName("customer_id")
    @Expose
    private String customerId;
    /**
     * Boxed Integer fields stay null until set, and Gson's default settings leave null fields out
     * of the JSON instead of writing 0.
     */
    @SerializedName("product_id")
    @Expose
    private Integer productId;
    @SerializedName("engineer_id")
    @Expose
    private Integer engineerId;
    @SerializedName("assigner")
    @Expose
    private String assigner;
    /**
     * Both dates are plain strings sent as given. Nothing here checks their format or that the
     * assign date follows the complaint date.
     */
    @SerializedName("comp_date")
    @Expose
    private String compDate;
    @SerializedName("assign_date")
    @Expose
    private String assingnedDate;
    /**
     * address, email and contact are free text, with no format check here.
     */
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("contact")
    @Expose
    private String contact;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * type goes out as a JSON number, and no set of allowed values is enforced here.
     */
    @SerializedName("type")
    @Expose
    private Integer type;

    public String getNotificationNumber() {
        return notificationNumber;
    }

    public void setNotificationNumber(String notificationNumber) {
        this.notificationNumber = notificationNumber;
    }

    public String getIssueid() {
        return issueid;
    }

    public void setIssueid(String issueid) {
        this.issueid = issueid;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public Integer getProductId() {
        return productId;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    public Integer getEngineerId() {
        return engineerId;
    }

    public void setEngineerId(Integer engineerId) {
        this.engineerId = engineerId;
    }

    public String getAssigner() {
        return assigner;
    }

    public void setAssigner(String assigner) {
        this.assigner = assigner;
    }

    public String getCompDate() {
        return compDate;
    }

    public void setCompDate(String compDate) {
        this.compDate = compDate;
    }

    public String getAssingnedDate() {
        return assingnedDate;
    }

    public void setAssingnedDate(String assingnedDate) {
        this.assingnedDate = assingnedDate;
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

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
