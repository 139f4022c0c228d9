/*
 * Schedules a repeating daily broadcast to a given receiver class at a chosen hour and minute.
 */
package com.gardenex.easunmr.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

/** Daily alarms that broadcast to a receiver at a time of day. */
public class NotificationScheduler {

    /** Request code of the reminder; NetWatcher's 15-minute alarm uses 100. */
    private static final int REMINDER_REQUEST_CODE = 101;

    /**
     * If today's time has already passed, the first alarm moves to tomorrow: called at 18:00 for
     * 9:30, it first fires tomorrow at 9:30. The request code is fixed and FLAG_UPDATE_CURRENT is
     * set, so a later call for the same receiver replaces its alarm instead of adding a second
     * one.
     */
    public static void setReminder(Context context, Class<?> receiver, int hour, int min) {
        Calendar time = Calendar.getInstance();
        time.set(Calendar.HOUR_OF_DAY, hour);
        time.set(Calendar.MINUTE, min);
        // Seconds are cleared but milliseconds are not, so the trigger can fall up to a second
        // after the minute.
        time.set(Calendar.SECOND, 0);
        if (time.before(Calendar.getInstance())) {
            time.add(Calendar.DATE, 1);
        }
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, REMINDER_REQUEST_CODE,
                new Intent(context, receiver), PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, time.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
    }
}
