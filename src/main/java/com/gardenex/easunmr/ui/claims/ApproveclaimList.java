/*
 * Gson model of one entry in approveclaim_list. Each field is filled from the JSON key in its
 * SerializedName, so those strings, not the field names, must match the reply's keys. A key that
 * is absent leaves its field null. Dates and amounts arrive as text and are not parsed here.
 */
package com.gardenex.easunmr.ui.claims;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** One claim waiting for approval, with its per-section amounts and places as text. */
public class ApproveclaimList {

    /**
     * Boxed Integer, so a missing claim_id stays null, and unboxing it into an int would throw.
     */
    @SerializedName("claim_id")
    @Expose
    private Integer claimId;
    @SerializedName("from_date")
    @Expose
    private String fromDate;
    @SerializedName("to_date")
    @Expose
    private String toDate;
    /**
     * Text, not a number: parse it before adding or comparing amounts.
     */
    @SerializedName("total_amount")
    @Expose
    private String totalAmount;
    @SerializedName("first_name")
    @Expose
    private String firstName;
    /**
     * Each section holds a single value per field rather than a list, so one entry carries at most
     * one train, travel, local, boarding and other item.
     */
    @SerializedName("train_from")
    @Expose
    private String trainFrom;
    @SerializedName("train_to")
    @Expose
    private String trainTo;
    @SerializedName("train_amount")
    @Expose
    private String trainAmount;
    /**
     * The travel section follows the same from, to and amount pattern as train.
     */
    @SerializedName("travel_from")
    @Expose
    private String travelFrom;
    @SerializedName("travel_to")
    @Expose
    private String travelTo;
    @SerializedName("travel_amount")
    @Expose
    private String travelAmount;
    /**
     * The local section also holds from, to and amount as text.
     */
    @SerializedName("local_from")
    @Expose
    private String localFrom;
    @SerializedName("local_to")
    @Expose
    private String localTo;
    @SerializedName("local_amount")
    @Expose
    private String localAmount;
    /**
     * The boarding keys are spelled bording_ in the JSON; changing the strings would make Gson
     * read other keys and leave these fields null.
     */
    @SerializedName("bording_location")
    @Expose
    private String bordingLocation;
    @SerializedName("bording_desc")
    @Expose
    private String bordingDesc;
    @SerializedName("bording_amount")
    @Expose
    private String bordingAmount;
    /**
     * The other section has only a description and an amount, with no places.
     */
    @SerializedName("other_desc")
    @Expose
    private String otherDesc;
    @SerializedName("other_amount")
    @Expose
    private String otherAmount;

    /**
     * The accessors only pass values through. Gson sets the fields directly, so the setters matter
     * only when an entry is built in code.
     */
    public Integer getClaimId() {
        return claimId;
    }

    public void setClaimId(Integer claimId) {
        this.claimId = claimId;
    }

    public String getFromDate() {
        return fromDate;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public String getToDate() {
        return toDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getTrainFrom() {
        return trainFrom;
    }

    public void setTrainFrom(String trainFrom) {
        this.trainFrom = trainFrom;
    }

    public String getTrainTo() {
        return trainTo;
    }

    public void setTrainTo(String trainTo) {
        this.trainTo = trainTo;
    }

    public String getTrainAmount() {
        return trainAmount;
    }

    public void setTrainAmount(String trainAmount) {
        this.trainAmount = trainAmount;
    }

    public String getTravelFrom() {
        return travelFrom;
    }

    public void setTravelFrom(String travelFrom) {
        this.travelFrom = travelFrom;
    }

    public String getTravelTo() {
        return travelTo;
    }

    public void setTravelTo(String travelTo) {
        this.travelTo = travelTo;
    }

    public String getTravelAmount() {
        return travelAmount;
    }

    public void setTravelAmount(String travelAmount) {
        this.travelAmount = travelAmount;
    }

    public String getLocalFrom() {
        return localFrom;
    }

    public void setLocalFrom(String localFrom) {
        this.localFrom = localFrom;
    }

    public String getLocalTo() {
        return localTo;
    }

    public void setLocalTo(String localTo) {
        this.localTo = localTo;
    }

    public String getLocalAmount() {
        return localAmount;
    }

    public void setLocalAmount(String localAmount) {
        this.localAmount = localAmount;
    }

    public String getBordingLocation() {
        return bordingLocation;
    }

    public void setBordingLocation(String bordingLocation) {
        this.bordingLocation = bordingLocation;
    }

    public String getBordingDesc() {
        return bordingDesc;
    }

    public void setBordingDesc(String bordingDesc) {
        this.bordingDesc = bordingDesc;
    }

    public String getBordingAmount() {
        return bordingAmount;
    }

    public void setBordingAmount(String bordingAmount) {
        this.bordingAmount = bordingAmount;
    }

    public String getOtherDesc() {
        return otherDesc;
    }

    public void setOtherDesc(String otherDesc) {
        this.otherDesc = otherDesc;
    }

    public String getOtherAmount() {
        return otherAmount;
    }

    public void setOtherAmount(String otherAmount) {
        this.otherAmount = otherAmount;
    }
}
