/*
 * Doctor record that Gson fills from JSON and Realm stores on the device. Each @SerializedName
 * ties a field to an exact JSON key, and @Expose marks the field for Gson when it is built to skip
 * unmarked fields. Numeric fields are boxed Integers, so a key missing from the JSON leaves the
 * field null instead of 0.
 */
package com.gardenex.easunmr.datas.models.realm_models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class AllDoctor extends RealmObject {

    @SerializedName("doctor_id")
    @Expose
    private Integer doctorId;
    @SerializedName("doctor_name")
    @Expose
    private String doctorName;
    @SerializedName("doctor_address")
    @Expose
    private String doctorAddress;
    @SerializedName("doctor_phone_number")
    @Expose
    private String doctorPhoneNumber;
    @SerializedName("doctor_email_id")
    @Expose
    private String doctorEmailId;
    @SerializedName("delete_status")
    @Expose
    private Integer deleteStatus;
    /**
     * This key is camelCase unlike the snake_case keys above; Gson matches keys exactly, so a JSON
     * key spelled differently leaves the field null.
     */
    @SerializedName("createdOn")
    @Expose
    private String createdOn;
    @SerializedName("createdBy")
    @Expose
    private Integer createdBy;
    /**
     * The JSON key is "updateOn", not "updatedOn"; renaming the field is harmless, but the key
     * string must keep matching the JSON.
     */
    @SerializedName("updateOn")
    @Expose
    private String updateOn;
    @SerializedName("updatedBy")
    @Expose
    private Integer updatedBy;
    @SerializedName("loc_id")
    @Expose
    private Integer locId;
    @SerializedName("org_id")
    @Expose
    private Integer orgId;
    @SerializedName("cmpy_id")
    @Expose
    private Integer cmpyId;

    /**
     * Realm needs a public no-argument constructor to build managed copies of this class.
     */
    public AllDoctor() {
    }

    public Integer getDoctorId() {
        return doctorId;
    }

    /**
     * On an object already managed by Realm, setters must run inside a write transaction or Realm
     * throws.
     */
    public void setDoctorId(Integer doctorId) {
        this.doctorId = doctorId;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getDoctorAddress() {
        return doctorAddress;
    }

    public void setDoctorAddress(String doctorAddress) {
        this.doctorAddress = doctorAddress;
    }

    public String getDoctorPhoneNumber() {
        return doctorPhoneNumber;
    }

    public void setDoctorPhoneNumber(String doctorPhoneNumber) {
        this.doctorPhoneNumber = doctorPhoneNumber;
    }

    public String getDoctorEmailId() {
        return doctorEmailId;
    }

    public void setDoctorEmailId(String doctorEmailId) {
        this.doctorEmailId = doctorEmailId;
    }

    public Integer getDeleteStatus() {
        return deleteStatus;
    }

    public void setDeleteStatus(Integer deleteStatus) {
        this.deleteStatus = deleteStatus;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public Integer getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(Integer createdBy) {
        this.createdBy = createdBy;
    }

    public String getUpdateOn() {
        return updateOn;
    }

    public void setUpdateOn(String updateOn) {
        this.updateOn = updateOn;
    }

    public Integer getUpdatedBy() {
        return updatedBy;
    }

    public void setUpdatedBy(Integer updatedBy) {
        this.updatedBy = updatedBy;
    }

    public Integer getLocId() {
        return locId;
    }

    public void setLocId(Integer locId) {
        this.locId = locId;
    }

    public Integer getOrgId() {
        return orgId;
    }

    public void setOrgId(Integer orgId) {
        this.orgId = orgId;
    }

    public Integer getCmpyId() {
        return cmpyId;
    }

    public void setCmpyId(Integer cmpyId) {
        this.cmpyId = cmpyId;
    }
}
