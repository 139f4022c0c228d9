/*
 * Gson maps the login reply onto this object. On success it carries the token and the employee's
 * id, name, designation and profile image; on refusal only message is expected to be filled.
 */
package com.gardenex.easunmr.datas.models.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Signed-in user's session token and profile, as stored by SessionManager. */
public class LoginResponse {

    /**
     * Session token. The location upload paths pass the value SessionManager.getToken returns as
     * the first argument of their UserAPICall methods.
     */
    @SerializedName("token")
    @Expose
    private String token;
    /**
     * Primitive int, so a refused login with no employee_id leaves it at 0.
     * EasunLocationMonitoringService stamps each GPS point with getUserData(...).getEmployeeId().
     */
    @SerializedName("employee_id")
    @Expose
    private int employeeId;
    @SerializedName("employee_name")
    @Expose
    private String employeeName;
    @SerializedName("designation")
    @Expose
    private String designation;
    @SerializedName("profile_image")
    @Expose
    private String profileImage;
    /** The server's reason when it refuses a login. */
    @SerializedName("message")
    @Expose
    private String message;

    /**
     * There is no setter: Gson fills message straight through the field when it reads the reply.
     */
    public String getMessage() {
        return message;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(int employeeId) {
        this.employeeId = employeeId;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }
}
