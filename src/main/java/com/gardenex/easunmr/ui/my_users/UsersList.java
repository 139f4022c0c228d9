/*
 * Gson model of one user in the manager's list, with id, name, town, designation, mobile number
 * and IMEI all held as strings.
 */
package com.gardenex.easunmr.ui.my_users;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** A user the signed-in manager looks after. */
public class UsersList {

    /**
     * A string here, passed as it is into MyAttendanceListRequest by MyUserAttendanceActivity.
     */
    @SerializedName("employee_id")
    @Expose
    private String employeeId;
    /**
     * Used as the title of that user's attendance screen.
     */
    @SerializedName("employee_name")
    @Expose
    private String employeeName;
    @SerializedName("town_name")
    @Expose
    private String townName;
    /**
     * Kept as the server's text; no fixed set of values is checked here.
     */
    @SerializedName("designation")
    @Expose
    private String designation;
    /**
     * Strings keep leading zeros and signs in the number and IMEI exactly as the server sent them.
     */
    @SerializedName("mobile_no")
    @Expose
    private String mobileNo;
    @SerializedName("imei")
    @Expose
    private String imei;

    public String getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    public String getTownName() {
        return townName;
    }

    public void setTownName(String townName) {
        this.townName = townName;
    }

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }
}
