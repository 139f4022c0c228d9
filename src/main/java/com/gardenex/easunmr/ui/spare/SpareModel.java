/*
 * Gson data holder for one spare return entry: each private field maps through @SerializedName to
 * a snake_case JSON key and has a plain getter and setter. @Expose marks every field for inclusion
 * when Gson is built to skip unexposed fields. issue_id and quantity are boxed Integers, so a key
 * missing from the JSON leaves them null rather than 0.
 */
package com.gardenex.easunmr.ui.spare;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** A defective spare to return, sent to defective-materials; photo is the file name uploaded after it. */
public class SpareModel {

    @SerializedName("issue_id")
    @Expose
    private Integer issueId;
    @SerializedName("spare_name")
    @Expose
    private String spareName;
    @SerializedName("quantity")
    @Expose
    private Integer quantity;
    @SerializedName("remarks")
    @Expose
    private String remarks;
    @SerializedName("photo")
    @Expose
    private String photo;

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
}
