/*
 * Wraps the array under the JSON key active_users. The list has no default value, so it is null
 * when the key is missing; check it before use.
 */
package com.gardenex.easunmr.ui.geo_active_users;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Users with their GPS tracking state. */
public class ActiveUsersResponse {

    @SerializedName("active_users")
    @Expose
    private List<ActiveUser> activeUsers;

    public List<ActiveUser> getActiveUsers() {
        return activeUsers;
    }

    public void setActiveUsers(List<ActiveUser> activeUsers) {
        this.activeUsers = activeUsers;
    }
}
