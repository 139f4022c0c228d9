/*
 * Gson request body holding the current and the replacement password as old_password and
 * new_password. Gson leaves null fields out by default, so an unset password is missing from the
 * JSON rather than sent empty.
 */
package com.gardenex.easunmr.ui.utility;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Old and new password for a password change. */
public class ChangePasswordRequest {

    @SerializedName("old_password")
    @Expose
    private String oldPassword;
    @SerializedName("new_password")
    @Expose
    private String newPassword;

    public String getOldPassword() {
        return oldPassword;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }
}
