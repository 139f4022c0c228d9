/*
 * Gson model of the statistics reply: a flat object of profile strings and two user counts, plus a
 * statistics array whose elements each hold a weekends array of arrays of Weekend objects. Gson
 * fills each field by its @SerializedName key, and the nested static class lets the inner JSON
 * objects map without a separate file. The strings, last_sign_date included, are kept exactly as
 * sent, with no parsing here.
 */
package com.gardenex.easunmr.ui.statistics;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Statistics per month of the year (January first), the signed-in user's profile and today's
 * active and total users.
 */
public class StatisticsResponse {

    /**
     * Null when the reply has no statistics key; callers read months by list position.
     */
    @SerializedName("statistics")
    @Expose
    private List<Statistics> statistics;
    @SerializedName("employee_name")
    @Expose
    private String employeeName;
    @SerializedName("mobile_no")
    @Expose
    private String mobileNo;
    @SerializedName("town_name")
    @Expose
    private String townName;
    @SerializedName("profile_image")
    @Expose
    private String profileImage;
    @SerializedName("last_sign_date")
    @Expose
    private String lastSignDate;
    /**
     * active_users and total_users are primitive ints, so a reply missing either key reads as 0
     * instead of null.
     */
    @SerializedName("active_users")
    @Expose
    private int activeUsers;
    @SerializedName("total_users")
    @Expose
    private int totalUsers;

    public List<Statistics> getStatistics() {
        return statistics;
    }

    public void setStatistics(List<Statistics> statistics) {
        this.statistics = statistics;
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

    public String getProfileImage() {
        return profileImage;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

    public String getLastSignDate() {
        return lastSignDate;
    }

    public void setLastSignDate(String lastSignDate) {
        this.lastSignDate = lastSignDate;
    }

    public int getActiveUsers() {
        return activeUsers;
    }

    public void setActiveUsers(int activeUsers) {
        this.activeUsers = activeUsers;
    }

    public int getTotalUsers() {
        return totalUsers;
    }

    public void setTotalUsers(int totalUsers) {
        this.totalUsers = totalUsers;
    }

    /** One month's day entries, grouped by week. */
    public static class Statistics {

        /**
         * Two levels of lists: each outer element is one week and each inner element one day, so
         * weekends.get(0).get(0) is the first day of the first week.
         */
        @SerializedName("weekends")
        @Expose
        private List<List<Weekend>> weekends;

        public List<List<Weekend>> getWeekends() {
            return weekends;
        }

        public void setWeekends(List<List<Weekend>> weekends) {
            this.weekends = weekends;
        }
    }
}
