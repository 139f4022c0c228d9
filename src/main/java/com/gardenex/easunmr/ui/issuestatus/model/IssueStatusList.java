/*
 * Holds one issue row, bound by Gson from the snake_case keys in each @SerializedName. Every id is
 * a boxed Integer, so a key that is missing or JSON null leaves the field null rather than 0.
 * Callers must check before unboxing into an int, or get a NullPointerException.
 */
package com.gardenex.easunmr.ui.issuestatus.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** One row of the issue status list; type is the numeric type id and type_id the type's name. */
public class IssueStatusList {

    @SerializedName("issue_id")
    @Expose
    private Integer issueId;
    /**
     * Product and customer each come as an id plus a name, kept in separate fields that this class
     * does not keep in step.
     */
    @SerializedName("product_id")
    @Expose
    private Integer productId;
    @SerializedName("product_name")
    @Expose
    private String productName;
    @SerializedName("customer_id")
    @Expose
    private Integer customerId;
    @SerializedName("customer_name")
    @Expose
    private String customerName;
    @SerializedName("engineer_id")
    @Expose
    private Integer engineerId;
    /**
     * firstName is bound from first_name, and the row has no last-name key.
     */
    @SerializedName("first_name")
    @Expose
    private String firstName;
    @SerializedName("serial_no")
    @Expose
    private String serialNo;
    /**
     * description, address and contact are free text, with no format check here.
     */
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("contact")
    @Expose
    private String contact;
    /**
     * The three dates are plain strings as sent. Nothing here parses them, so comparing or sorting
     * them as dates needs parsing first, and a missing key leaves null.
     */
    @SerializedName("issue_date")
    @Expose
    private String issueDate;
    @SerializedName("assign_date")
    @Expose
    private String assignDate;
    @SerializedName("comp_date")
    @Expose
    private String compDate;
    /**
     * Because typeId is a String, code that needs the numeric id must call getType; getTypeId
     * gives text.
     */
    @SerializedName("type")
    @Expose
    private Integer type;
    @SerializedName("type_id")
    @Expose
    private String typeId;
    /**
     * attachment is one string kept exactly as sent; nothing here splits it or resolves it to a
     * file.
     */
    @SerializedName("attachment")
    @Expose
    private String attachment;

    public Integer getIssueId() {
        return issueId;
    }

    public void setIssueId(Integer issueId) {
        this.issueId = issueId;
    }

    public Integer getProductId() {
        return productId;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public Integer getCustomerId() {
        return customerId;
    }

    public void setCustomerId(Integer customerId) {
        this.customerId = customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public Integer getEngineerId() {
        return engineerId;
    }

    public void setEngineerId(Integer engineerId) {
        this.engineerId = engineerId;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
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

    public String getIssueDate() {
        return issueDate;
    }

    public void setIssueDate(String issueDate) {
        this.issueDate = issueDate;
    }

    public String getAssignDate() {
        return assignDate;
    }

    public void setAssignDate(String assignDate) {
        this.assignDate = assignDate;
    }

    public String getCompDate() {
        return compDate;
    }

    public void setCompDate(String compDate) {
        this.compDate = compDate;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getAttachment() {
        return attachment;
    }

    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }
}
