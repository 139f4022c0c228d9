/*
 * Gson maps one issue of the approval list onto these fields, and the same type also serves as the
 * approve-status-update body and its reply, whose text lands in message. Every field is an Integer
 * or a String, so any key the server leaves out stays null. With Gson's default settings, null
 * fields are also left out of the JSON it writes, so one object can carry only what each direction
 * needs.
 */
package com.gardenex.easunmr.ui.approval;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** An issue assigned to the engineer for approval; also the body and echo of approve-status-update. */
public class ApprovalList {

    /**
     * Integer key of the issue; a status update uses it to say which issue it is for.
     */
    @SerializedName("issue_id")
    @Expose
    private Integer issueId;
    /**
     * Kept as text rather than a number, so leading zeros or letters in the server's value
     * survive.
     */
    @SerializedName("notification_number")
    @Expose
    private String notificationNumber;
    @SerializedName("serial_no")
    @Expose
    private String serialNo;
    @SerializedName("product_name")
    @Expose
    private String productName;
    @SerializedName("customer_name")
    @Expose
    private String customerName;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("contact")
    @Expose
    private String contact;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * Raw server text. iFiveEngine.formatDate shows a "yyyy-MM-dd" value as "dd-MM-yyyy" and
     * returns any other text unchanged.
     */
    @SerializedName("issue_date")
    @Expose
    private String issueDate;
    /**
     * Numeric code of the engineer's decision; its values are set by the server.
     */
    @SerializedName("assign_status")
    @Expose
    private Integer assignStatus;
    /**
     * Reason sent with a rejection. When left null, Gson leaves it out of the request body.
     */
    @SerializedName("rej_reason")
    @Expose
    private String rejReason;
    @SerializedName("message")
    @Expose
    private String message;

    public Integer getIssueId() {
        return issueId;
    }

    public void setIssueId(Integer issueId) {
        this.issueId = issueId;
    }

    /**
     * These accessors keep the JSON key's underscore spelling, unlike the other getters here.
     */
    public String getNotification_number() {
        return notificationNumber;
    }

    public void setNotification_number(String notificationNumber) {
        this.notificationNumber = notificationNumber;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public String getIssueDate() {
        return issueDate;
    }

    public void setIssueDate(String issueDate) {
        this.issueDate = issueDate;
    }

    public Integer getAssignStatus() {
        return assignStatus;
    }

    public void setAssignStatus(Integer assignStatus) {
        this.assignStatus = assignStatus;
    }

    public String getRejReason() {
        return rejReason;
    }

    public void setRejReason(String rejReason) {
        this.rejReason = rejReason;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
