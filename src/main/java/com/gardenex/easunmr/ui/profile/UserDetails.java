/*
 * Gson maps each field to the snake_case JSON key named in its SerializedName. ProfileActivity
 * receives this object from both the details request and the edit request, and sends it back on
 * edit after writing only the employee name, mobile number and town name.
 */
package com.gardenex.easunmr.ui.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Signed-in user's profile details. */
public class UserDetails {

    /**
     * Never shown or edited on the profile screen; it travels back in the edit request with
     * whatever value the last reply held.
     */
    @SerializedName("password")
    @Expose
    private String password;
    @SerializedName("employee_name")
    @Expose
    private String employeeName;
    @SerializedName("mobile_no")
    @Expose
    private String mobileNo;
    @SerializedName("town_name")
    @Expose
    private String townName;
    @SerializedName("imei")
    @Expose
    private String imei;
    /**
     * A bare file name; ProfileActivity appends it to the server's user_images path to load the
     * picture.
     */
    @SerializedName("profile_image")
    @Expose
    private String profileImage;

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getTownName() {
        return townName;
    }

    public void setTownName(String townName) {
        this.townName = townName;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }
}
