/*
 * Shows and records an employee's work start and end, and keeps three things in step: the screen,
 * the times stored in SessionManager and a location-tracking service. On create, the layout is
 * drawn from the stored times. The server's status is then fetched, written back into the session,
 * and the layout is redrawn. Pressing either button checks GPS and network, stamps the current
 * time into the session, redraws, and posts location, battery and phone time to the server; its
 * reply triggers another status fetch. Every start or stop of the tracking service happens in
 * setAttendanceLayout, driven by the stored times.
 */
package com.gardenex.easunmr.ui.attendance;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.BatteryManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardenex.easunmr.EasunApplication;
import com.gardenex.easunmr.R;
import com.gardenex.easunmr.datas.models.SessionManager;
import com.gardenex.easunmr.datas.models.remote.UserAPICall;
import com.gardenex.easunmr.datas.models.requests.AttendanceNewRequest;
import com.gardenex.easunmr.datas.models.requests.GeoLocation;
import com.gardenex.easunmr.datas.models.responses.GeoLocationResponse;
import com.gardenex.easunmr.engine.RetroFitEngine;
import com.gardenex.easunmr.engine.iFiveEngine;
import com.gardenex.easunmr.gps.EasunLocationMonitoringService;
import com.gardenex.easunmr.ui.base.BaseActivity;
import com.gardenex.easunmr.ui.dashboard.DashboardActivity;

import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AttendanceActivity extends BaseActivity {

    ActionBar actionBar;

    Typeface typeface;

    @BindView(R.id.work_started) Button workStarted;

    @BindView(R.id.work_ended) Button workEnded;

    @BindView(R.id.start_layout) LinearLayout startLayout;

    @BindView(R.id.end_layout) LinearLayout endLayout;

    @BindView(R.id.end_time) TextView endTime;

    @BindView(R.id.start_time) TextView startTime;

    ProgressDialog pDialog;

    /**
     * Start time parsed from the session by setAttendanceLayout, or the moment of the last start
     * press; workEnded compares it with endCalendar, so both must reflect the latest layout pass.
     */
    Calendar myCalendar;

    /**
     * End-time counterpart of myCalendar; start before end means the shift is over.
     */
    Calendar endCalendar;

    private LocationManager locationManager;

    SessionManager sessionManager;

    /**
     * Attempt counter for getLatLonFromGPS; it is not reset between calls on this activity.
     */
    int checkGeo = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must follow setContentView so the annotated views exist to be found.
        setContentView(R.layout.activity_attendance);
        ButterKnife.bind(this);

        typeface = iFiveEngine.myInstance.getCommonTypeFace(this);
        actionBar = getSupportActionBar();
        actionBar.setTitle(iFiveEngine.myInstance.getTitleSpan("Attendance",this));

        myCalendar = Calendar.getInstance();
        endCalendar = Calendar.getInstance();
        sessionManager= new SessionManager();
        pDialog = iFiveEngine.myInstance.getProgDialog(this);
        // Draws from the cached session times first so the screen is usable before the network
        // reply arrives.
        setAttendanceLayout();

        getAttendanceStatus();
    }

    /**
     * Shows the progress dialog and asks the server for the current attendance using the session
     * token; a body is handed to setMyLayout, and the dialog is dismissed on success and failure
     * alike.
     */
    private void getAttendanceStatus() {
        pDialog.show();
        UserAPICall userAPICall = RetroFitEngine.getRetrofit().create(UserAPICall.class);
        Call<AttendanceResponse> attendanceResponseCall = userAPICall.getAttendanceStatus(sessionManager.getToken(this));
        attendanceResponseCall.enqueue(new Callback<AttendanceResponse>() {
            @Override
            public void onResponse(Call<AttendanceResponse> call, Response<AttendanceResponse> response) {
                // A null body, as with an error status, leaves the stored times and the layout
                // unchanged.
                if (response.body() != null) {
                        setMyLayout(response.body());
                }
                if (pDialog != null && pDialog.isShowing()) {
                    pDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<AttendanceResponse> call, Throwable t) {
                if (pDialog != null && pDialog.isShowing()) {
                    pDialog.dismiss();
                }
            }
        });
    }

    /**
     * Copies the server's start and end timestamps into the session off the UI thread, then
     * redraws on the UI thread in onPostExecute. A null timestamp clears the matching stored
     * value, so the server's view replaces any local time; with no work details nothing is stored
     * but the layout is still redrawn.
     */
    private void setMyLayout(final AttendanceResponse body) {

        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                if(body.getWorkDetails()!=null){
                    if(body.getWorkDetails().getSTimestamp()!=null){
                        sessionManager.setStartEmployeeWorkTime(body.getWorkDetails().getSTimestamp(),AttendanceActivity.this);
                    } else{
                        sessionManager.setStartEmployeeNull(AttendanceActivity.this);
                    }
                    if(body.getWorkDetails().getETimestamp()!=null){
                        sessionManager.setEndEmployeeWorkTime(body.getWorkDetails().getETimestamp(),AttendanceActivity.this);
                    } else{
                        sessionManager.setEndEmployeeNull(AttendanceActivity.this);
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                setAttendanceLayout();
            }
        }.execute();
    }

    /**
     * Scans the running services for one whose class name matches, letting setAttendanceLayout
     * skip start and stop calls when the service is already in the wanted state.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Opens the system location settings; the exception is swallowed, so if that screen cannot be
     * opened only the toast appears.
     */
    private void turnGPSOn() {
        Toast.makeText(this,"Please Enable GPS",Toast.LENGTH_SHORT).show();
        try {
            startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        } catch (Exception e) {

        }
    }

    /**
     * Chooses one of four states from the stored times. No start: tracking off, both time rows
     * hidden, both buttons active. Start but no end: tracking on, start shown and its button
     * greyed. Start before end, e.g. 09:00 and 17:30: shift over, tracking off, end shown and
     * greyed. End not after start, e.g. start re-stamped at 18:00 after a 17:30 end: a new shift
     * is open, tracking on, end hidden and its button active again.
     */
    private void setAttendanceLayout() {
        if(sessionManager.getStartTime(this)==null){
            if(isMyServiceRunning(EasunLocationMonitoringService.class)){
                stopTrackingService();
            }
            startLayout.setVisibility(View.GONE);
            endLayout.setVisibility(View.GONE);
            workStarted.setBackground(getResources().getDrawable(R.drawable.sky_blue_button));
            workStarted.setTextColor(getResources().getColor(R.color.white));
            workEnded.setBackground(getResources().getDrawable(R.drawable.sky_blue_button));
            workEnded.setTextColor(getResources().getColor(R.color.white));
        } else{
            if(!isMyServiceRunning(EasunLocationMonitoringService.class)){
                startTrackingService();
            }
            workStarted.setBackground(getResources().getDrawable(R.drawable.gray_button));
            workStarted.setTextColor(getResources().getColor(R.color.lite_grey));
            startLayout.setVisibility(View.VISIBLE);
            // The stored string is parsed back into myCalendar so the comparison below and
            // workEnded use the stored start, not a stale press time.
            myCalendar.setTime(iFiveEngine.myInstance.getStringToCalendar(sessionManager.getStartTime(this)));
            startTime.setText(iFiveEngine.myInstance.getCalenderTimeOfDay(myCalendar));
            if(sessionManager.getEndTime(this)!=null){
                endCalendar.setTime(iFiveEngine.myInstance.getStringToCalendar(sessionManager.getEndTime(this)));
                 if(myCalendar.before(endCalendar)){
                     if(isMyServiceRunning(EasunLocationMonitoringService.class)){
                         stopTrackingService();
                     }
                     endLayout.setVisibility(View.VISIBLE);
                     endTime.setText(iFiveEngine.myInstance.getCalenderTimeOfDay(endCalendar));
                     workEnded.setBackground(getResources().getDrawable(R.drawable.gray_button));
                     workEnded.setTextColor(getResources().getColor(R.color.lite_grey));
                } else{
                     if(!isMyServiceRunning(EasunLocationMonitoringService.class)){
                         startTrackingService();
                     }
                     endLayout.setVisibility(View.GONE);
                     workEnded.setBackground(getResources().getDrawable(R.drawable.sky_blue_button));
                     workEnded.setTextColor(getResources().getColor(R.color.white));
                 }
            } else{
                endLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds a PendingIntent equal to the one from startTrackingService (same component, request
     * code 0) so AlarmManager.cancel matches the repeating alarm, then stops the running service.
     */
    private void stopTrackingService() {
        Intent intent = new Intent(this, EasunLocationMonitoringService.class);
        PendingIntent pendingIntent = PendingIntent.getService(this, 0, intent, 0);
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
        stopService(new Intent(this, EasunLocationMonitoringService.class));
    }

    private void startTrackingService() {
        Intent intent = new Intent(this, EasunLocationMonitoringService.class);
        PendingIntent pendingIntent = PendingIntent.getService(this, 0, intent, 0);
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // Cancels any earlier alarm for the same PendingIntent so the schedule is reset rather
        // than stacked.
        alarmManager.cancel(pendingIntent);
        // Repeats every 1000 ms from now with RTC_WAKEUP, which wakes the device; startService
        // below also runs the service at once instead of waiting for the first alarm.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), 1000, pendingIntent);
        startService(new Intent(this, EasunLocationMonitoringService.class));
    }

    @OnClick(R.id.work_started)
    public void workStarted() {
        LocationManager gpsManager = (LocationManager) getSystemService( Context.LOCATION_SERVICE );
        if (!gpsManager.isProviderEnabled( LocationManager.GPS_PROVIDER )) {
            turnGPSOn();
        } else {
            if(iFiveEngine.myInstance.isNetworkAvailable(this)){
                if(sessionManager.getStartTime(this)==null){
                    updateStartedWork();
                } else{
                    alertConfirmation();
                }
            } else{
                iFiveEngine.myInstance.snackbarNoInternet(this);
            }
        }
    }

    /**
     * Yes replaces the stored start with the current time through updateStartedWork; Cancel leaves
     * everything as it is.
     */
    private void alertConfirmation() {
        AlertDialog.Builder builder = new AlertDialog.Builder(AttendanceActivity.this);
        builder.setTitle("Already Work Started");
        //Setting message manually and performing action on button click
        builder.setMessage("Do you want to change the start work?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        updateStartedWork();
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        //  Action for 'NO' Button
                        dialog.cancel();
                    }
                });
        //Creating dialog box
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * The session is written before setAttendanceLayout so the redraw sees the new start and turns
     * tracking on. The server update comes last, and its reply refetches status, which may
     * overwrite this local time.
     */
    private void updateStartedWork() {
        myCalendar = Calendar.getInstance();
        sessionManager.setStartEmployeeWorkTime(iFiveEngine.myInstance.getCalenderTime(myCalendar),this);
        startTime.setText(iFiveEngine.myInstance.getCalenderTimeNoS(myCalendar));
        setAttendanceLayout();
        updateWorkStartStatus();
    }

    /**
     * Sends location, battery and phone time as the start record. Any HTTP reply, error codes
     * included, leads to a status refresh; on a network failure nothing happens and the local
     * start time stays.
     */
    private void updateWorkStartStatus() {
        AttendanceNewRequest request = new AttendanceNewRequest();
        request.setGeoLocation(getLatLonFromGPS());
        request.setBattery(getBatteryPercentage(this));
        request.setMobileTime(iFiveEngine.myInstance.getMobileServerCurrentDateTime());
        UserAPICall userAPICall = RetroFitEngine.getRetrofit().create(UserAPICall.class);
        Call<GeoLocationResponse> startCall = userAPICall.updateStartLocation(sessionManager.getToken(this),request);
        startCall.enqueue(new Callback<GeoLocationResponse>() {
            @Override
            public void onResponse(Call<GeoLocationResponse> call, Response<GeoLocationResponse> response) {
                getAttendanceStatus();
            }

            @Override
            public void onFailure(Call<GeoLocationResponse> call, Throwable t) {

            }
        });
    }

    /**
     * End counterpart of updateWorkStartStatus: same payload sent to the end endpoint, a refresh
     * on any reply, and nothing on failure.
     */
    private void updateWorkEndStatus(boolean isBackground) {
        AttendanceNewRequest request = new AttendanceNewRequest();
        request.setGeoLocation(getLatLonFromGPS());
        request.setBattery(getBatteryPercentage(this));
        request.setMobileTime(iFiveEngine.myInstance.getMobileServerCurrentDateTime());
        UserAPICall userAPICall = RetroFitEngine.getRetrofit().create(UserAPICall.class);
        Call<GeoLocationResponse> endCall = userAPICall.updateEndLocation(sessionManager.getToken(this),request);
        endCall.enqueue(new Callback<GeoLocationResponse>() {
            @Override
            public void onResponse(Call<GeoLocationResponse> call, Response<GeoLocationResponse> response) {
                getAttendanceStatus();
            }

            @Override
            public void onFailure(Call<GeoLocationResponse> call, Throwable t) {

            }
        });

    }

    /**
     * Registering a null receiver for the sticky battery broadcast returns the last battery intent
     * without registering anything. Level is divided by scale and truncated to a percentage: level
     * 37 and scale 50 give 0.74, so 74.
     */
    public static int getBatteryPercentage(Context context) {

        IntentFilter iFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        Intent batteryStatus = context.registerReceiver(null, iFilter);

        int level = batteryStatus != null ? batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) : -1;
        int scale = batteryStatus != null ? batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1) : -1;

        float batteryPct = level / (float) scale;

        return (int) (batteryPct * 100);
    }

    @OnClick(R.id.work_ended)
    public void workEnded() {
        LocationManager gpsManager = (LocationManager) getSystemService( Context.LOCATION_SERVICE );
        if (!gpsManager.isProviderEnabled( LocationManager.GPS_PROVIDER )) {
            turnGPSOn();
        } else {
            if(iFiveEngine.myInstance.isNetworkAvailable(this)){
                if(sessionManager.getEndTime(this)==null){
                    updateEndWork();
                } else{
                    // Relies on myCalendar and endCalendar as left by the last
                    // setAttendanceLayout, which parsed both from the session.
                    if(!myCalendar.before(endCalendar)){
                        updateEndWork();
                    }
                }
            } else{
                iFiveEngine.myInstance.snackbarNoInternet(this);
            }
        }
    }

    private void alertEndConfirmation() {
        AlertDialog.Builder builder = new AlertDialog.Builder(AttendanceActivity.this);
         builder.setTitle("Already Work Ended");
        //Setting message manually and performing action on button click
        builder.setMessage("DO you want to change the end work?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        updateEndWork();
                        Intent intent = new Intent(AttendanceActivity.this,DashboardActivity.class);
                        startActivity(intent);
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        //  Action for 'NO' Button
                        dialog.cancel();
                    }
                });
        //Creating dialog box
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * The end is stored before setAttendanceLayout so the redraw can compare it with the start and
     * stop tracking once the end follows it. That redraw also recomputes the endLayout visibility
     * set just above.
     */
    private void updateEndWork() {
        endCalendar = Calendar.getInstance();
        sessionManager.setEndEmployeeWorkTime(iFiveEngine.myInstance.getCalenderTime(endCalendar),this);
        if(myCalendar.before(endCalendar)){
            endLayout.setVisibility(View.GONE);
        } else{
            endLayout.setVisibility(View.VISIBLE);
            endTime.setText(iFiveEngine.myInstance.getCalenderTimeNoS(myCalendar));
        }
        setAttendanceLayout();
        updateWorkEndStatus(false);
    }

    /**
     * Prefers the last known GPS fix, then the last network fix. It returns 0,0 when neither
     * exists or when the location permission is missing, which raises the SecurityException. No
     * new fix is requested, so retries only re-read the cached positions.
     */
    public GeoLocation getLatLonFromGPS() {
        GeoLocation geoLocation = new GeoLocation();
        geoLocation.setLatitude(0.0);
        geoLocation.setLongitude(0.0);
        try{
            locationManager = (LocationManager) EasunApplication.getAppContext().getSystemService(Context.LOCATION_SERVICE);
            Location gpsLoc = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            Location nwLoc = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (gpsLoc != null) {
                geoLocation.setLatitude(gpsLoc.getLatitude());
                geoLocation.setLongitude(gpsLoc.getLongitude());
                return geoLocation;
            } else if (nwLoc != null) {
                geoLocation.setLatitude(nwLoc.getLatitude());
                geoLocation.setLongitude(nwLoc.getLongitude());
                return geoLocation;
            } else{
                // Retry a limited number of times before giving up with 0,0
                if(checkGeo<3){
                    checkGeo++;
                    return getLatLonFromGPS();
                } else{
                    return geoLocation;
                }
            }
        } catch(SecurityException e){
            return geoLocation;
        }
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP brings an existing dashboard forward and removes activities above it
     * in the task; super then finishes this screen.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent(this, DashboardActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        super.onBackPressed();
    }
}
