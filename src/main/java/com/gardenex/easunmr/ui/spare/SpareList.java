/*
 * Gson maps one JSON row of a spare-return list onto these fields through each SerializedName key.
 * SpareActivity and ReceiveToHoActivity receive lists of it, and SpareAdapter displays them.
 */
package com.gardenex.easunmr.ui.spare;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** One spare return row: the issue it came from, the spare, quantity, status, remarks, photo and engineer. */
public class SpareList {

    /**
     * The row key; the sent and received requests send back just this value.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("issue_id")
    @Expose
    private Integer issueId;
    @SerializedName("spare_name")
    @Expose
    private String spareName;
    @SerializedName("quantity")
    @Expose
    private Integer quantity;
    /**
     * Drives the action button: SpareAdapter shows it when this equals the screen's chosen status,
     * "reported" or "sent".
     */
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("remarks")
    @Expose
    private String remarks;
    /**
     * A file name that SpareAdapter joins to the server's spare upload path.
     */
    @SerializedName("photo")
    @Expose
    private String photo;
    @SerializedName("engineer_name")
    @Expose
    private String engineerName;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getIssueId() {
        return issueId;
    }

    public void setIssueId(Integer issueId) {
        this.issueId = issueId;
    }

    public String getSpareName() {
        return spareName;
    }

    public void setSpareName(String spareName) {
        this.spareName = spareName;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getEngineerName() {
        return engineerName;
    }

    public void setEngineerName(String engineerName) {
        this.engineerName = engineerName;
    }
}
