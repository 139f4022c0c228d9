/*
 * Gson wrapper that reads a list of TrackEmployeeLogs from the all_users key of a reply.
 */
package com.gardenex.easunmr.ui.locate_users;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Latest positions of all tracked employees. */
public class AllUserList {

    /**
     * Null when the key is absent from the reply.
     */
    @SerializedName("all_users")
    @Expose
    private List<TrackEmployeeLogs> allUsers;

    public List<TrackEmployeeLogs> getAllUsers() {
        return allUsers;
    }

    public void setAllUsers(List<TrackEmployeeLogs> allUsers) {
        this.allUsers = allUsers;
    }
}
