package com.gardenex.easunmr.ui.logout;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.gardenex.easunmr.datas.models.SessionManager;
import com.gardenex.easunmr.gps.EasunLocationMonitoringService;
import com.gardenex.easunmr.ui.login.LoginActivity;

/**
 * Ends the session: clears it, stops the tracking service and its alarm, and opens the login
 * screen with the back stack cleared.
 */
public class LogoutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new SessionManager().logoutSession(this);
        // Same PendingIntent as DashboardActivity.stopTrackingService, so the cancel finds the alarm.
        PendingIntent pendingIntent = PendingIntent.getService(this, 0, new Intent(this, EasunLocationMonitoringService.class), 0);
        ((AlarmManager) getSystemService(ALARM_SERVICE)).cancel(pendingIntent);
        stopService(new Intent(this, EasunLocationMonitoringService.class));
        startActivity(new Intent(this, LoginActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }
}
