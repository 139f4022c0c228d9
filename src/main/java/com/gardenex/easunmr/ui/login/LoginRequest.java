/*
 * Gson body of the login call, carrying the username, password and FCM token under the keys in
 * their @SerializedName.
 */
package com.gardenex.easunmr.ui.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Login credentials and the device's FCM token. */
public class LoginRequest {

    @SerializedName("username")
    @Expose
    private String username;
    /**
     * Sent as LoginActivity reads it, untrimmed, while the username is trimmed there.
     */
    @SerializedName("password")
    @Expose
    private String password;
    /**
     * Filled from SessionManager at login and sent with whatever value that store holds.
     */
    @SerializedName("fcm_token")
    @Expose
    private String fcmToken;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getFcmToken() {
        return fcmToken;
    }

    public void setFcmToken(String fcmToken) {
        this.fcmToken = fcmToken;
    }
}
