/*
 * Gson model for the body of an issue-status update. Each field is written under the snake_case
 * key in its @SerializedName, and the chosen spare parts go as a nested list of SpareSelected
 * entries. Unset fields stay null. Gson's default settings leave null fields out of the written
 * JSON, so the body carries only what the caller set.
 */
package com.gardenex.easunmr.ui.issuestatus.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class IssueStatusUpdateRequest {

    /**
     * The key is sent exactly as "mk16", so the field and key must keep matching whatever the
     * receiving side reads.
     */
    @SerializedName("mk16")
    @Expose
    private String mk16;
    @SerializedName("product_id")
    @Expose
    private Integer productId;
    /**
     * Sent as a JSON string, unlike product_id and engineer_id, which are sent as numbers;
     * changing a type here changes the wire format.
     */
    @SerializedName("customer_id")
    @Expose
    private String customerId;
    @SerializedName("engineer_id")
    @Expose
    private Integer engineerId;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * Both dates are plain strings and are sent in whatever form the caller sets, with no parsing
     * or checking here.
     */
    @SerializedName("assign_date")
    @Expose
    private String assignDate;
    @SerializedName("fixed_date")
    @Expose
    private String fixedDate;
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("issue_description")
    @Expose
    private String issueDescription;
    /**
     * Null until set, so the "spare" key is left out of the body unless Gson is set to serialize
     * nulls.
     */
    @SerializedName("spare")
    @Expose
    private List<SpareSelected> spare = null;

    @SerializedName("type_id")
    @Expose
    private Integer typeId;

    @SerializedName("serial_no")
    @Expose
    private String serialNo;

    @SerializedName("issue_id")
    @Expose
    private Integer issueId;

    public String getMk16() {
        return mk16;
    }

    public void setMk16(String mk16) {
        this.mk16 = mk16;
    }

    public Integer getProductId() {
        return productId;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public Integer getEngineerId() {
        return engineerId;
    }

    public void setEngineerId(Integer engineerId) {
        this.engineerId = engineerId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAssignDate() {
        return assignDate;
    }

    public void setAssignDate(String assignDate) {
        this.assignDate = assignDate;
    }

    public String getFixedDate() {
        return fixedDate;
    }

    public void setFixedDate(String fixedDate) {
        this.fixedDate = fixedDate;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getIssueDescription() {
        return issueDescription;
    }

    public void setIssueDescription(String issueDescription) {
        this.issueDescription = issueDescription;
    }

    public List<SpareSelected> getSpare() {
        return spare;
    }

    public void setSpare(List<SpareSelected> spare) {
        this.spare = spare;
    }

    public Integer getTypeId() {
        return typeId;
    }

    public void setTypeId(Integer typeId) {
        this.typeId = typeId;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public Integer getIssueId() {
        return issueId;
    }

    public void setIssueId(Integer issueId) {
        this.issueId = issueId;
    }


}
