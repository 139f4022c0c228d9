/*
 * Returns true when ConnectivityManager reports an active network; it checks only that one exists,
 * not that it is connected or can reach a server.
 */
package com.gardenex.easunmr.ui.issuestatus;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.annotation.NonNull;

public class InternetConnection {
    public static boolean checkConnection(@NonNull Context context) {
        return ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo() != null;
    }
}
