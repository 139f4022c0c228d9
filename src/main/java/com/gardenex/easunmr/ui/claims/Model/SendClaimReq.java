/*
 * Request body for sending a claim. Gson writes each field under the JSON key named in its
 * annotation, carrying visit details, a source code, two date strings and five lists of expense
 * rows keyed train, travel, local, boarding and other. Callers fill it through setters and pass it
 * to the send call. BoardingFragment sets only the boarding list, the source and the two dates, so
 * the other fields stay null in that request.
 */
package com.gardenex.easunmr.ui.claims.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.annotations.PrimaryKey;

import java.util.List;

public class SendClaimReq {

    /**
     * Holds the text "id", the same name as the id field and its JSON key.
     */
    public static final String idvalue = "id";
    @PrimaryKey
    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("client_visit")
    @Expose
    private String clientvisit;

    /**
     * Sent under the JSON key "source"; BoardingFragment puts "4" here.
     */
    @SerializedName("source")
    @Expose
    private String sourse;

    public String getSourse() {
        return sourse;
    }

    public void setSourse(String sourse) {
        this.sourse = sourse;
    }

    public String getLocationvisit() {
        return locationvisit;
    }

    public void setLocationvisit(String locationvisit) {
        this.locationvisit = locationvisit;
    }

    public String getClientvisit() {
        return clientvisit;
    }

    public void setClientvisit(String clientvisit) {
        this.clientvisit = clientvisit;
    }

    public String getPurposeOfVisit() {
        return purposeOfVisit;
    }

    public void setPurposeOfVisit(String purposeOfVisit) {
        this.purposeOfVisit = purposeOfVisit;
    }

    public String getFromDate() {
        return fromDate;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    @SerializedName("location_visit")
    @Expose
    private String locationvisit;

    @SerializedName("purpose_of_visit")
    @Expose
    private String purposeOfVisit;

    /**
     * Both date fields are plain strings; BoardingFragment fills them with dates formatted by
     * iFiveEngine from its calendars.
     */
    @SerializedName("from_date")
    @Expose
    private String fromDate;


    /**
     * Despite the field name, Gson reads and writes this under the key "day".
     */
    @SerializedName("day")
    @Expose
    private String toDate;
    public String getToDate() {
        return toDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }



    @SerializedName("train")
    @Expose
    private List<ClaimData> claimData;

    @SerializedName("travel")
    @Expose
    private List<TravelModel> travelModels;

    @SerializedName("local")
    @Expose
    private List<LeModel> leModels;

    /**
     * setBadModels stores the list it is given, not a copy, so rows BoardingFragment edits after
     * the call still reach this request.
     */
    @SerializedName("boarding")
    @Expose
    private List<BadModel> badModels;

    @SerializedName("other")
    @Expose
    private List<OtherModel> otherModels;

    public List<ClaimData> getClaimData() {
        return claimData;
    }

    public void setClaimData(List<ClaimData> claimData) {
        this.claimData = claimData;
    }

    public List<TravelModel> getTravelModels() {
        return travelModels;
    }

    public void setTravelModels(List<TravelModel> travelModels) {
        this.travelModels = travelModels;
    }

    public List<LeModel> getLeModels() {
        return leModels;
    }

    public void setLeModels(List<LeModel> leModels) {
        this.leModels = leModels;
    }

    public List<BadModel> getBadModels() {
        return badModels;
    }

    public void setBadModels(List<BadModel> badModels) {
        this.badModels = badModels;
    }

    public List<OtherModel> getOtherModels() {
        return otherModels;
    }

    public void setOtherModels(List<OtherModel> otherModels) {
        this.otherModels = otherModels;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

}
