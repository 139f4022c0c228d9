/*
 * Keeps the logged-in user's session in the private SharedPreferences file "easunmr": the login
 * token, employee id, name, role and profile image, plus a sync flag with its last sync time, work
 * start and end times, and the push-messaging token. The class holds no state of its own, so each
 * method reopens the file through the given Context and any instance sees the same values. Writes
 * go through commit, which saves to disk before returning. logoutSession empties the whole file,
 * so every key here reads back as its default afterwards.
 */
package com.gardenex.easunmr.datas.models;

import android.content.Context;
import android.content.SharedPreferences;

import com.gardenex.easunmr.datas.models.responses.LoginResponse;
import com.gardenex.easunmr.engine.iFiveEngine;

import java.util.Calendar;

public class SessionManager {

    /*These are the session declaration*/

    public void setPreferences(Context ctx, LoginResponse response) {

        // Returns the same shared instance on every call for this file name, so all methods here
        // read and write one store.
        SharedPreferences mSharedPreferences = ctx.getSharedPreferences("easunmr", Context.MODE_PRIVATE);
        SharedPreferences.Editor mSharedPreferencesEditor = mSharedPreferences.edit();
        mSharedPreferencesEditor.putString("Token", response.getToken());
        // The id is saved as text through string concatenation, and getUserData converts it back
        // to a number.
        mSharedPreferencesEditor.putString("EmployeeId",""+response.getEmployeeId());
        mSharedPreferencesEditor.putString("Username", response.getEmployeeName());
        mSharedPreferencesEditor.putString("Role", ""+response.getDesignation());
        // Concatenation turns a null image into the four-character text "null", so getUserData
        // then returns "null" rather than null.
        mSharedPreferencesEditor.putString("ProfileImage", ""+response.getProfileImage());

        // commit blocks the calling thread until the write finishes; its true or false result is
        // not checked.
        mSharedPreferencesEditor.commit();
    }

    /**
     * Overwrites only the image key and leaves the token and other login fields as they are.
     */
    public void setProfileImage(Context ctx, String profileImage) {
        SharedPreferences mSharedPreferences = ctx.getSharedPreferences("easunmr", Context.MODE_PRIVATE);
        SharedPreferences.Editor mSharedPreferencesEditor = mSharedPreferences.edit();
        mSharedPreferencesEditor.putString("ProfileImage", profileImage);

        mSharedPreferencesEditor.commit();
    }


    /**
     * Null when no login has been saved, or after logoutSession has cleared the file.
     */
    public String getToken(Context ctx) {
        SharedPreferences mSharedPreference = ctx.getSharedPreferences("easunmr", Context.MODE_PRIVATE);
        return mSharedPreference.getString("Token", null);
    }


    /**
     * Rebuilds a LoginResponse from the keys setPreferences wrote, so any key never written comes
     * back as null.
     */
    public LoginResponse getUserData(Context ctx) {
        SharedPreferences mSharedPreference = ctx.getSharedPreferences("easunmr", Context.MODE_PRIVATE);
        LoginResponse response = new LoginResponse();
        response.setEmployeeId(iFiveEngine.myInstance.convertStringToInt(mSharedPreference.getString("EmployeeId", null)));
        response.setDesignation( mSharedPreference.getString("Role", null));
        response.setEmployeeName(mSharedPreference.getString("Username", null));
        response.setProfileImage(mSharedPreference.getString("ProfileImage", null));
        response.setToken(mSharedPreference.getString("Token", null));

        return response;
    }



    public void setSync(Context ctx) {
        SharedPreferences mSharedPreferences = ctx.getSharedPreferences("easunmr", Context.MODE_PRIVATE);
        SharedPreferences.Editor mSharedPreferencesEditor = mSharedPreferences.edit();
        mSharedPreferencesEditor.putBoolean("sync", true);
        // Stamps the current time as text through the engine's date formatter; getLastSync shows "
        // - " until this has run once.
        mSharedPreferencesEditor.putString("lastSync", iFiveEngine.myInstance.getFullSimpleCalenderDate(Calendar.getInstance()));

        mSharedPreferencesEditor.commit();
    }

    public String getLastSync(Context ctx) {
        SharedPreferences mSharedPreference = ctx.getSharedPreferences("easunmr", Context.MODE_PRIVATE);
        return mSharedPreference.getString("lastSync", " - ");
    }


    /**
     * Starts false; setSync only ever writes true, so the flag returns to false only when
     * logoutSession clears the file.
     */
    public boolean getSync(Context ctx) {
        SharedPreferences mSharedPreference = ctx.getSharedPreferences("easunmr", Context.MODE_PRIVATE);
        return mSharedPreference.getBoolean("sync", false);
    }



    public int getStoreType(Context ctx) {
        // Reads a separate file, "Muktha", that no method here writes, so with nothing stored
        // there the result is 2.
        SharedPreferences mSharedPreference = ctx.getSharedPreferences("Muktha", Context.MODE_PRIVATE);
        return mSharedPreference.getInt("storeType", 2);
    }


    /**
     * The time text is stored exactly as given; this class does not parse or check it.
     */
    public void setStartEmployeeWorkTime(String startTime, Context ctx) {

        SharedPreferences mSharedPreferences = ctx.getSharedPreferences("easunmr", Context.MODE_PRIVATE);
        SharedPreferences.Editor mSharedPreferencesEditor;
        mSharedPreferencesEditor = mSharedPreferences.edit();
        mSharedPreferencesEditor.putString("startTime", startTime);
        mSharedPreferencesEditor.commit();
    }

    public void setStartEmployeeNull(Context ctx) {

        SharedPreferences mSharedPreferences = ctx.getSharedPreferences("easunmr", Context.MODE_PRIVATE);
        SharedPreferences.Editor mSharedPreferencesEditor;
        mSharedPreferencesEditor = mSharedPreferences.edit();
        // Writing null for a key acts as removing it, so getStartTime falls back to its default of
        // null.
        mSharedPreferencesEditor.putString("startTime", null);
        mSharedPreferencesEditor.commit();
    }

    public void setEndEmployeeWorkTime(String endTime, Context ctx) {

        SharedPreferences mSharedPreferences = ctx.getSharedPreferences("easunmr", Context.MODE_PRIVATE);
        SharedPreferences.Editor mSharedPreferencesEditor;
        mSharedPreferencesEditor = mSharedPreferences.edit();
        mSharedPreferencesEditor.putString("endTime", endTime);
        mSharedPreferencesEditor.commit();
    }

    public void setEndEmployeeNull(Context ctx) {

        SharedPreferences mSharedPreferences = ctx.getSharedPreferences("easunmr", Context.MODE_PRIVATE);
        SharedPreferences.Editor mSharedPreferencesEditor;
        mSharedPreferencesEditor = mSharedPreferences.edit();
        // Same removal as for the start time; getEndTime then returns null.
        mSharedPreferencesEditor.putString("endTime", null);
        mSharedPreferencesEditor.commit();
    }


    public void logoutSession(Context ctx){
        SharedPreferences mSharedPreferences = ctx.getSharedPreferences("easunmr", Context.MODE_PRIVATE);
        SharedPreferences.Editor mSharedPreferencesEditor;
        mSharedPreferencesEditor = mSharedPreferences.edit();
        // clear removes every key in "easunmr", including the push token and sync state, but
        // leaves the "Muktha" file untouched.
        mSharedPreferencesEditor.clear();
        mSharedPreferencesEditor.commit();
    }


    public String getStartTime(Context ctx) {
        SharedPreferences mSharedPreference = ctx.getSharedPreferences("easunmr", Context.MODE_PRIVATE);
        return mSharedPreference.getString("startTime", null);
    }

    public String getEndTime(Context ctx) {
        SharedPreferences mSharedPreference = ctx.getSharedPreferences("easunmr", Context.MODE_PRIVATE);
        return mSharedPreference.getString("endTime", null);
    }

    /**
     * Stored under "refreshedToken"; the token outlives login changes but not logoutSession.
     */
    public void setFCMToken(Context ctx,String fcmToken){
        SharedPreferences mSharedPreferences = ctx.getSharedPreferences("easunmr", Context.MODE_PRIVATE);
        SharedPreferences.Editor mSharedPreferencesEditor;
        mSharedPreferencesEditor = mSharedPreferences.edit();
        mSharedPreferencesEditor.putString("refreshedToken",fcmToken);
        mSharedPreferencesEditor.commit();
    }

    public String getFCMToken(Context ctx) {
        SharedPreferences mSharedPreference = ctx.getSharedPreferences("easunmr", Context.MODE_PRIVATE);
        return mSharedPreference.getString("refreshedToken", null);
    }

}
