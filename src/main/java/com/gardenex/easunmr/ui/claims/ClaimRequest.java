/*
 * Holds the fields of one claim as strings and maps each to a snake_case JSON key through Gson, so
 * the object can be turned into a request body or filled from JSON. Amounts, dates and the fileN
 * entries are all plain strings, so no number or date parsing or checking happens here, and
 * callers must supply text that is already formatted. Every field starts null, and under Gson's
 * default settings a field left null is dropped from the JSON output.
 */
package com.gardenex.easunmr.ui.claims;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ClaimRequest {
    @SerializedName("from_date")
    @Expose
    private String fromDate;
    @SerializedName("to_date")
    @Expose
    private String toDate;
    /**
     * The JSON key is overall_total while the Java name is overTotal; renaming the field is
     * harmless, but changing the SerializedName value changes the key the other side sees.
     */
    @SerializedName("overall_total")
    @Expose
    private String overTotal;
    @SerializedName("train_from")
    @Expose
    private String trainFrom;
    @SerializedName("train_to")
    @Expose
    private String trainTo;
    /**
     * Amounts are text, so a value such as 150.50 travels as the string "150.50" rather than as a
     * JSON number.
     */
    @SerializedName("train_amount")
    @Expose
    private String trainAmount;
    /**
     * file1 through file4 are opaque strings here; nothing in this class builds or checks their
     * content, it only sends each under its own key.
     */
    @SerializedName("file1")
    @Expose
    private String file1;
    @SerializedName("travel_from")
    @Expose
    private String travelFrom;
    @SerializedName("travel_to")
    @Expose
    private String travelTo;
    @SerializedName("travel_amount")
    @Expose
    private String travelAmount;
    @SerializedName("local_from")
    @Expose
    private String localFrom;
    @SerializedName("local_to")
    @Expose
    private String localTo;
    @SerializedName("local_amount")
    @Expose
    private String localAmount;
    @SerializedName("file2")
    @Expose
    private String file2;
    /**
     * The bording_ keys are used exactly as written; Gson matches keys literally, so this spelling
     * must match the one the other side uses.
     */
    @SerializedName("bording_location")
    @Expose
    private String bordingLocation;
    @SerializedName("bording_desc")
    @Expose
    private String bordingDesc;
    @SerializedName("file3")
    @Expose
    private String file3;
    @SerializedName("other_desc")
    @Expose
    private String otherDesc;
    @SerializedName("other_amount")
    @Expose
    private String otherAmount;
    @SerializedName("file4")
    @Expose
    private String file4;

    /**
     * Declared after file4 rather than beside the other bording fields; the key comes from the
     * annotation, not from where the field sits.
     */
    @SerializedName("bording_amount")
    @Expose
    private String bordingAmount;

    /**
     * Accessors read and write the fields directly with no validation, trimming or null checks, so
     * null or empty strings pass through unchanged.
     */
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

    public String getOverTotal() {
        return overTotal;
    }

    public void setOverTotal(String overTotal) {
        this.overTotal = overTotal;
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

    public String getFile1() {
        return file1;
    }

    public void setFile1(String file1) {
        this.file1 = file1;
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

    public String getFile2() {
        return file2;
    }

    public void setFile2(String file2) {
        this.file2 = file2;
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

    public String getFile3() {
        return file3;
    }

    public void setFile3(String file3) {
        this.file3 = file3;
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

    public String getFile4() {
        return file4;
    }

    public void setFile4(String file4) {
        this.file4 = file4;
    }

    public String getBordingAmount() {
        return bordingAmount;
    }

    public void setBordingAmount(String bordingAmount) {
        this.bordingAmount = bordingAmount;
    }
}
