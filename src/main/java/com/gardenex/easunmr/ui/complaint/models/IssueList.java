/*
 * Maps one entry of a JSON issue list onto fields through Gson, each field bound to the snake_case
 * key in its annotation, with a getter and setter per field and no logic beyond storing values.
 */
package com.gardenex.easunmr.ui.complaint.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class IssueList {

    /**
     * The numeric fields are boxed Integer, so a key that is missing or sent as null leaves the
     * field null; unboxing it, for example in a comparison with an int, then throws a
     * NullPointerException.
     */
    @SerializedName("issue_id")
    @Expose
    private Integer issueId;
    @SerializedName("fixed_status")
    @Expose
    private Integer fixedStatus;
    @SerializedName("preengineer_id")
    @Expose
    private Integer preengineerId;
    /**
     * String fields keep the server's text as sent, with no trimming or checks, and stay null when
     * the key is missing.
     */
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("assign_status")
    @Expose
    private Integer assignStatus;
    @SerializedName("customer_name")
    @Expose
    private String customerName;
    @SerializedName("notification_no")
    @Expose
    private String notificationNo;
    @SerializedName("serial_no")
    @Expose
    private String serialNo;
    @SerializedName("first_name")
    @Expose
    private String firstName;
    @SerializedName("assigner_name")
    @Expose
    private String assignerName;
    @SerializedName("product_name")
    @Expose
    private String productName;
    /**
     * Unlike assign_status and fixed_status, this status arrives as a string, so it is compared as
     * text rather than as a number.
     */
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("preassign")
    @Expose
    private String preassign;

    public Integer getIssueId() {
        return issueId;
    }

    public void setIssueId(Integer issueId) {
        this.issueId = issueId;
    }

    public Integer getFixedStatus() {
        return fixedStatus;
    }

    public void setFixedStatus(Integer fixedStatus) {
        this.fixedStatus = fixedStatus;
    }

    public Integer getPreengineerId() {
        return preengineerId;
    }

    public void setPreengineerId(Integer preengineerId) {
        this.preengineerId = preengineerId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Integer getAssignStatus() {
        return assignStatus;
    }

    public void setAssignStatus(Integer assignStatus) {
        this.assignStatus = assignStatus;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getNotificationNo() {
        return notificationNo;
    }

    public void setNotificationNo(String notificationNo) {
        this.notificationNo = notificationNo;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getAssignerName() {
        return assignerName;
    }

    public void setAssignerName(String assignerName) {
        this.assignerName = assignerName;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
    /**
     * Setters only replace their own value; nothing keeps fields in step with one another, so
     * changing issueId leaves every other field as it was.
     */
    public String getPreassign() {
        return preassign;
    }

    public void setPreassign(String preassign) {
        this.preassign = preassign;
    }


}
