/*
 * Runs the main menu screen. On creation it builds a two-column grid of menu entries that depends
 * on the stored user's designation, checks storage permissions, and asks the server whether any
 * leave requests exist for today. Each time the screen resumes with a stored session token, it
 * pushes a pending FCM token, registers a connectivity receiver that onPause removes again, and
 * schedules a repeating NetWatcher broadcast. Once a sync has been recorded, resume also shows the
 * last sync time, checks location permissions and GPS, and uploads locally queued geolocation rows
 * in bulk. Attendance times written into the session decide whether the location-monitoring
 * service is started or stopped. Without a token, resume opens the login screen.
 */
package com.gardenex.easunmr.ui.dashboard;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardenex.easunmr.R;
import com.gardenex.easunmr.datas.models.SessionManager;
import com.gardenex.easunmr.datas.models.remote.UserAPICall;
import com.gardenex.easunmr.datas.models.requests.GeoLocationRequest;
import com.gardenex.easunmr.datas.models.responses.GeoLocationResponse;
import com.gardenex.easunmr.datas.models.responses.LoginResponse;
import com.gardenex.easunmr.engine.RetroFitEngine;
import com.gardenex.easunmr.engine.iFiveEngine;
import com.gardenex.easunmr.gps.EasunLocationMonitoringService;
import com.gardenex.easunmr.receiver.NotificationScheduler;
import com.gardenex.easunmr.receivers.NetWatcher;
import com.gardenex.easunmr.ui.CompletedSites.CompletedSitesActivity;
import com.gardenex.easunmr.ui.ManagerCalender.ManagerCalender;
import com.gardenex.easunmr.ui.approval.ApprovalActivity;
import com.gardenex.easunmr.ui.attendance.AttendanceActivity;
import com.gardenex.easunmr.ui.attendance.AttendanceResponse;
import com.gardenex.easunmr.ui.base.BaseActivity;
import com.gardenex.easunmr.ui.calender.CalenderActivity;
import com.gardenex.easunmr.ui.complaint.Raise_complaintActivity;
import com.gardenex.easunmr.ui.download_datas.DownloadDatasToDBActivity;
import com.gardenex.easunmr.ui.issuestatus.Activity_Issue_Status;
import com.gardenex.easunmr.ui.leave_request.LeaveListReponse;
import com.gardenex.easunmr.ui.leave_request.LeaveRequestActivity;
import com.gardenex.easunmr.ui.leave_requested.LeaveRequested;
import com.gardenex.easunmr.ui.leave_requested.LeaveRequestedActivity;
import com.gardenex.easunmr.ui.locate_users.LocateUsersMapActivity;
import com.gardenex.easunmr.ui.login.LoginActivity;
import com.gardenex.easunmr.ui.login.LoginRequest;
import com.gardenex.easunmr.ui.logout.LogoutActivity;
import com.gardenex.easunmr.ui.overall_attendance.OverallAttendanceActivity;
import com.gardenex.easunmr.ui.spare.ReceiveToHoActivity;
import com.gardenex.easunmr.ui.spare.SpareActivity;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

/**
 * The Realm instance, progress dialog and calendars are created in onCreate and then shared by the
 * lifecycle methods and the Retrofit callbacks below.
 */
public class DashboardActivity extends BaseActivity {

    @BindView(R.id.dashboard_menu)
    RecyclerView dashboardMenu;

    /**
     * Built from dashboardItemsList in setMenuRecycler; the list is filled completely before the
     * adapter is created.
     */
    DashboardListAdapter dashboardListAdapter;
    List<DashboardItemsList> dashboardItemsList;

    @BindView(R.id.sync_data)
    ImageView syncData;
    @BindView(R.id.sync_detail)
    TextView syncDetail;
    /**
     * Opened in onCreate and used on the main thread by onResume and by the Retrofit callbacks,
     * which Retrofit delivers on the Android main thread.
     */
    Realm realm = null;
    SessionManager sessionManager;
    /**
     * Shared by checkAnyLeaveRequest and updateAllGeoLocation; each callback dismisses it only if
     * it is still showing, so overlapping calls do not dismiss twice.
     */
    ProgressDialog pDialog;
    /**
     * Holds the stored work start time, and endCalendar the end time; setAttendanceLayout compares
     * the two.
     */
    Calendar myCalendar;
    Calendar endCalendar;
    LeaveRequested leaveRequested;
    /**
     * Set in wifiConnectivity and reset to null in onPause, so the receiver is unregistered
     * exactly once per registration.
     */
    NetWatcher wifiConnectionReceiver;
    /**
     * The same code is used by both request paths and matched in onRequestPermissionsResult.
     */
    private static final int PERMISSION_REQUEST_CODE = 200;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getSupportActionBar().hide();

        // Binding must happen before getMenuItems, because setMenuRecycler uses the bound
        // dashboardMenu view.
        ButterKnife.bind(this);
        sessionManager = new SessionManager();
        // Relies on sessionManager being created first, since the menu depends on the stored
        // user's designation.
        getMenuItems();

        // Realm and pDialog have to exist before checkAnyLeaveRequest, which shows the dialog
        // immediately.
        realm = Realm.getDefaultInstance();
        pDialog = iFiveEngine.myInstance.getProgDialog(this);
        myCalendar = Calendar.getInstance();
        endCalendar = Calendar.getInstance();
        checkAnyLeaveRequest();

        // checkPermission is true only when both storage permissions are missing; only then is a
        // request made, otherwise openActivity runs.
        if (!checkPermission()) {
            openActivity();
        } else {
            if (checkPermission()) {
                requestPermissionAndContinue();
            } else {
                openActivity();
            }
        }
    }

    /**
     * Returns true only when neither write nor read external storage is granted; if either one is
     * granted the result is false.
     */
    private boolean checkPermission() {
        if ((ContextCompat.checkSelfPermission(this, WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) &&
                (ContextCompat.checkSelfPermission(this, READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
            return true;
        } else {
            return false;
        }
    }

    private void requestPermissionAndContinue() {
        if ((ContextCompat.checkSelfPermission(this, WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) &&
                (ContextCompat.checkSelfPermission(this, READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
            // The explanation dialog appears only when the system asks for a rationale for both
            // permissions; its Yes button sends the same request as the direct branch, and the
            // answer comes back through onRequestPermissionsResult.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, WRITE_EXTERNAL_STORAGE)
                    && ActivityCompat.shouldShowRequestPermissionRationale(this, READ_EXTERNAL_STORAGE)) {
                AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
                alertBuilder.setCancelable(true);
                alertBuilder.setTitle("Choose File");
                alertBuilder.setMessage("Please Select File");
                alertBuilder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityCompat.requestPermissions(DashboardActivity.this, new String[]{WRITE_EXTERNAL_STORAGE,
                                READ_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
                    }
                });
                AlertDialog alert = alertBuilder.create();
                alert.show();
                Log.e("", "permission denied, show dialog");
            } else {
                ActivityCompat.requestPermissions(this, new String[]{WRITE_EXTERNAL_STORAGE,
                        READ_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
            }
        } else {
            openActivity();
        }
    }

    private void openActivity() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Empty result arrays, which occur when the request is interrupted, finish the activity,
        // and so does any single denial; for example, grantResults {GRANTED, DENIED} leaves
        // allGranted false and calls finish.
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                if (permissions.length > 0 && grantResults.length > 0) {
                    boolean allGranted = true;
                    for (int i = 0; i < grantResults.length; i++) {
                        if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                            allGranted = false;
                        }
                    }
                    if (allGranted) {
                        openActivity();
                    } else {
                        finish();
                    }
                } else {
                    finish();
                }
                break;
            default:
                // Results for any other request code are passed on to the parent activity.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A null session token means no login is stored; the user is sent to LoginActivity, and
        // this activity is not finished.
        if (sessionManager.getToken(this) != null) {
            checkFCMUpdated();
            wifiConnectivity();
            setNetWatcher();
            // The sync text, the GPS checks and the geolocation upload run only after a sync has
            // been recorded in the session.
            if (sessionManager.getSync(this)) {
                syncDetail.setText("Last Sync : " + sessionManager.getLastSync(this));
                // The Dexter check returns at once, so the GPS provider check that follows does
                // not depend on its outcome.
                checkGPSPermission();
                LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                boolean gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
                // turnGPSOn opens the location settings; returning from there resumes this
                // activity and repeats the check.
                if (!gps_enabled) {
                    turnGPSOn();
                }

                if (iFiveEngine.myInstance.isNetworkAvailable(DashboardActivity.this)) {
                    // Makes an unmanaged copy only to count the queued rows; updateAllGeoLocation
                    // reads the table again before sending.
                    List<GeoLocationRequest> geoLocationRequests = realm.copyFromRealm(realm.where(GeoLocationRequest.class).findAll());
                    if (geoLocationRequests.size() > 0) {
                        updateAllGeoLocation();
                    }
                }
            }

        } else {
            Intent intent = new Intent(DashboardActivity.this, LoginActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Request code 100 with FLAG_UPDATE_CURRENT yields the same PendingIntent on every resume, so
     * AlarmManager replaces the existing alarm instead of adding another; it fires first now and
     * then roughly every fifteen minutes, waking the device if needed.
     */
    private void setNetWatcher() {
        Intent intent = new Intent(DashboardActivity.this, NetWatcher.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(DashboardActivity.this, 100, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), AlarmManager.INTERVAL_FIFTEEN_MINUTES, pendingIntent);
    }

    /**
     * Listens for Wi-Fi network state, supplicant connection, Wi-Fi on/off and general
     * connectivity changes.
     */
    private void wifiConnectivity() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.SUPPLICANT_CONNECTION_CHANGE_ACTION);
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // A fresh receiver is created on each resume and stored so onPause can unregister that
        // exact instance.
        wifiConnectionReceiver = new NetWatcher();
        // System broadcasts reach only receivers registered with the context; this runs from
        // onResume, and onPause unregisters the receiver.
        registerReceiver(wifiConnectionReceiver, intentFilter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // When resume took the login branch no receiver was registered and the field is null, so
        // the check keeps unregisterReceiver from being called for an unknown receiver.
        if (wifiConnectionReceiver != null) {
            unregisterReceiver(wifiConnectionReceiver);
            wifiConnectionReceiver = null;
        }
    }

    /**
     * Sends the update only when an FCM token is stored; the session token is passed as the first
     * argument to updateFCMToken.
     */
    private void checkFCMUpdated() {
        if (sessionManager.getFCMToken(DashboardActivity.this) != null) {
            LoginRequest loginRequest = new LoginRequest();
            loginRequest.setFcmToken(sessionManager.getFCMToken(DashboardActivity.this));
            Retrofit retrofit = RetroFitEngine.getRetrofit();
            UserAPICall userAPI = retrofit.create(UserAPICall.class);
            userAPI.updateFCMToken(sessionManager.getToken(DashboardActivity.this), loginRequest).enqueue(new Callback<LoginResponse>() {
                @Override
                public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                    // The stored FCM token is cleared once the server accepts it, so the update is
                    // not repeated on the next resume; on an error status or a network failure it
                    // is kept and retried.
                    if (response.isSuccessful()) {
                        sessionManager.setFCMToken(DashboardActivity.this, null);
                    }
                }

                @Override
                public void onFailure(Call<LoginResponse> call, Throwable t) {

                }
            });
        }
    }


    /**
     * Reading the sticky ACTION_BATTERY_CHANGED broadcast with a null receiver returns its last
     * value without registering anything. For example, level 45 and scale 100 give 0.45, which
     * returns 45; level 2 and scale 3 give 0.666…, which the int cast truncates to 66. With no
     * sticky intent both values are -1, so the ratio is 1 and 100 is returned.
     */
    public static int getBatteryPercentage(Context context) {
        Intent batteryStatus = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int level = batteryStatus != null ? batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) : -1;
        int scale = batteryStatus != null ? batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1) : -1;
        float batteryPct = level / (float) scale;
        return (int) (batteryPct * 100);
    }

    /**
     * Opens the download screen; when the user comes back, onResume runs again and refreshes the
     * last-sync text.
     */
    @OnClick(R.id.sync_data)
    public void syncData() {
        startActivity(new Intent(DashboardActivity.this, DownloadDatasToDBActivity.class));
    }

    @OnClick(R.id.logout)
    public void logout() {
        Intent intent = new Intent(DashboardActivity.this, LogoutActivity.class);
        startActivity(intent);

    }

    /**
     * Binds the menu button to the drawer provided by BaseActivity.
     */
    @Override
    @OnClick(R.id.menu)
    public void openDrawer() {
        super.openDrawer();
    }

    //Attendance
    private void getAttendanceStatus() {
        Retrofit retrofit = RetroFitEngine.getRetrofit();
        UserAPICall api = retrofit.create(UserAPICall.class);

        api.getAttendanceStatus(sessionManager.getToken(DashboardActivity.this)).enqueue(new Callback<AttendanceResponse>() {
            @Override
            public void onResponse(Call<AttendanceResponse> call, final Response<AttendanceResponse> response) {

                setMyLayout(response.body());
                AttendanceResponse body = response.body();
                String profile = body.getProfile();
                sessionManager.setProfileImage(getApplicationContext(), profile);

            }


            @Override
            public void onFailure(Call<AttendanceResponse> call, Throwable t) {
                Log.d("zsfhdsjfh", t.toString());
            }
        });
    }


    /**
     * The session writes run on an AsyncTask background thread, and setAttendanceLayout runs in
     * onPostExecute on the main thread, so it reads the values just written. When getWorkDetails
     * is null nothing is written and the earlier session values stay.
     */
    private void setMyLayout(AttendanceResponse body) {
        new AsyncTask() {
            @Override
            protected Object doInBackground(Object[] objects) {
                if (body.getWorkDetails() != null) {
                    if (body.getWorkDetails().getSTimestamp() != null) {

                        sessionManager.setStartEmployeeWorkTime(body.getWorkDetails().getSTimestamp(), DashboardActivity.this);

                    } else {

                        sessionManager.setStartEmployeeNull(DashboardActivity.this);
                    }
                    if (body.getWorkDetails().getETimestamp() != null) {
                        sessionManager.setEndEmployeeWorkTime(body.getWorkDetails().getETimestamp(), DashboardActivity.this);
                    } else {
                        sessionManager.setEndEmployeeNull(DashboardActivity.this);
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(Object o) {
                super.onPostExecute(o);
                setAttendanceLayout();
            }
        }.execute();

    }

    /**
     * With neither location permission granted, it only requests permissions. With no start time
     * it stops the service. With a start time it makes sure the service runs; then, if an end time
     * exists and the start is before it, the shift counts as over and the service is stopped. For
     * example, start 09:00 and end 18:00 on the same day stop it, while a start today after
     * yesterday's end keeps it running. When the shift is over and the service was not running, it
     * is started and then stopped within this call.
     */
    private void setAttendanceLayout() {
        if (ActivityCompat.checkSelfPermission(DashboardActivity.this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(DashboardActivity.this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            checkGPSPermission();
        } else {
            if (sessionManager.getStartTime(DashboardActivity.this) == null) {
                if (isMyServiceRunning(EasunLocationMonitoringService.class)) {
                    stopTrackingService();

                }

            } else {
                if (!isMyServiceRunning(EasunLocationMonitoringService.class)) {
                    startTrackingService();
                }
                // getStringToCalendar converts the stored start-time string so it can be compared
                // with the end time below.
                myCalendar.setTime(iFiveEngine.myInstance.getStringToCalendar(sessionManager.getStartTime(DashboardActivity.this)));
                if (sessionManager.getEndTime(DashboardActivity.this) != null) {
                    endCalendar.setTime(iFiveEngine.myInstance.getStringToCalendar(sessionManager.getEndTime(DashboardActivity.this)));
                    if (myCalendar.before(endCalendar)) {
                        if (isMyServiceRunning(EasunLocationMonitoringService.class)) {

                            stopTrackingService();
                        }
                    } else {
                        if (!isMyServiceRunning(EasunLocationMonitoringService.class)) {
                            startTrackingService();
                        }

                    }

                }
            }
        }
    }

    /**
     * Builds a PendingIntent with the same component, request code 0 and flags 0 as
     * startTrackingService, so it matches and cancel removes that alarm before the service itself
     * is stopped.
     */
    private void stopTrackingService() {
        PendingIntent pendingIntent = PendingIntent.getService(DashboardActivity.this, 0, new Intent(DashboardActivity.this, EasunLocationMonitoringService.class), 0);
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
        Intent stopIntent = new Intent(DashboardActivity.this, EasunLocationMonitoringService.class);
        stopService(stopIntent);
    }

    /**
     * Cancels any earlier alarm for the service, then asks for a repeating wake-up alarm at a 1000
     * ms interval starting now, and also starts the service directly, without waiting for the
     * first alarm.
     */
    private void startTrackingService() {
        PendingIntent serviceIntent = PendingIntent.getService(DashboardActivity.this, 0, new Intent(DashboardActivity.this, EasunLocationMonitoringService.class), 0);
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        alarmManager.cancel(serviceIntent);
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), 1000, serviceIntent);
        startService(new Intent(DashboardActivity.this, EasunLocationMonitoringService.class));
    }

    /**
     * Every user gets Attendance and Leave Request. The designation "Engineer" adds five entries
     * and "Manager" adds eight, so the grid shows 7 or 10 items. Any other designation, or none,
     * leaves two. The match is an exact, case-sensitive string comparison.
     */
    private void getMenuItems() {
        dashboardItemsList = new ArrayList<>();
        dashboardItemsList.add(setMenuItem(AttendanceActivity.class, "Attendance", R.drawable.attendance, null, 0));
        dashboardItemsList.add(setMenuItem(LeaveRequestActivity.class, "Leave Request", R.drawable.leave_req, null, 0));
        if (sessionManager.getUserData(this).getDesignation() != null) {
            switch (sessionManager.getUserData(this).getDesignation()) {
                case "Engineer":
                    dashboardItemsList.add(setMenuItem(ApprovalActivity.class, "Approval", R.drawable.complient, null, 0));
                    dashboardItemsList.add(setMenuItem(SpareActivity.class, "ZOFD Return", R.drawable.spare, null, 0));
                    dashboardItemsList.add(setMenuItem(CalenderActivity.class, "Calender", R.drawable.cal, null, 0));
                    dashboardItemsList.add(setMenuItem(Activity_Issue_Status.class, "Upcoming/Ongoig", R.drawable.ongoing, null, 0));
                    dashboardItemsList.add(setMenuItem(CompletedSitesActivity.class, "Completed Sites", R.drawable.completed, null, 0));
                    break;
                case "Manager":
                    dashboardItemsList.add(setMenuItem(ReceiveToHoActivity.class, "ZOFD Return", R.drawable.spare, null, 0));
                    dashboardItemsList.add(setMenuItem(OverallAttendanceActivity.class, "Overall Attendance", R.drawable.overall_attendance, null, 0));
                    dashboardItemsList.add(setMenuItem(LocateUsersMapActivity.class, "Locate Users", R.drawable.locate_users, null, 0));
                    dashboardItemsList.add(setMenuItem(Raise_complaintActivity.class, "New Service Request", R.drawable.complient, null, 0));
                    dashboardItemsList.add(setMenuItem(ManagerCalender.class, "Calender", R.drawable.cal, null, 0));
                    dashboardItemsList.add(setMenuItem(LeaveRequestedActivity.class, "Leave Request List", R.drawable.leave_req, null, 0));
                    dashboardItemsList.add(setMenuItem(Activity_Issue_Status.class, "Upcoming/Ongoig", R.drawable.ongoing, null, 0));
                    dashboardItemsList.add(setMenuItem(CompletedSitesActivity.class, "Completed Sites", R.drawable.completed, null, 0));
                    break;
            }
        }

        setMenuRecycler();
    }

    /**
     * Every caller passes a null submenu list and colour 0, so each entry is a single action with
     * its default colour.
     */
    private DashboardItemsList setMenuItem(Class<?> aClass, String itemName, int iconID, List<DashboardItemsList> subMenuItemsList, int colorID) {
        DashboardItemsList dashboardItems = new DashboardItemsList();
        dashboardItems.setaClass(aClass);
        dashboardItems.setIconID(iconID);
        dashboardItems.setMenuName(itemName);
        dashboardItems.setColorID(colorID);
        dashboardItems.setSubMenuItemsList(subMenuItemsList);
        return dashboardItems;
    }

    private void setMenuRecycler() {
        dashboardListAdapter = new DashboardListAdapter(this, dashboardItemsList);
        // Lays the menu out as a grid two items wide.
        dashboardMenu.setLayoutManager(new GridLayoutManager(this, 2));
        dashboardMenu.setAdapter(dashboardListAdapter);
    }

    /**
     * Setting both the from-date and the to-date to today limits the query to today's leave
     * requests. The count stays 0 when the body or its list is null, and the prompt appears only
     * when the count is above zero.
     */
    private void checkAnyLeaveRequest() {
        pDialog.show();
        leaveRequested = new LeaveRequested();
        Calendar calendar = Calendar.getInstance();
        leaveRequested.setFromDate(iFiveEngine.myInstance.getCalenderDate(calendar));
        leaveRequested.setToDate(iFiveEngine.myInstance.getCalenderDate(calendar));

        Retrofit retrofit = RetroFitEngine.getRetrofit();
        UserAPICall userAPI = retrofit.create(UserAPICall.class);
        userAPI.leaveRequested(sessionManager.getToken(DashboardActivity.this), leaveRequested).enqueue(new Callback<LeaveListReponse>() {
            @Override
            public void onResponse(Call<LeaveListReponse> call, Response<LeaveListReponse> response) {
                int count = 0;
                if (response.body() != null && response.body().getLeaveList() != null) {
                    count = response.body().getLeaveList().size();
                }
                if (pDialog != null && pDialog.isShowing()) {
                    pDialog.dismiss();
                }
                if (count > 0) {
                    alertLeaveRequest();
                }
            }

            @Override
            public void onFailure(Call<LeaveListReponse> call, Throwable t) {
                if (pDialog != null && pDialog.isShowing()) {
                    pDialog.dismiss();
                }
                Toast.makeText(DashboardActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Yes opens the requested-leave list only when the network is available and otherwise shows
     * the no-internet snackbar; No only closes the dialog.
     */
    private void alertLeaveRequest() {
        new AlertDialog.Builder(this)
                .setIcon(R.drawable.ic_contact_mail)
                .setTitle("Leave Requests")
                .setMessage("Would you like to see today's request?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        if (iFiveEngine.myInstance.isNetworkAvailable(DashboardActivity.this)) {
                            startActivity(new Intent(DashboardActivity.this, LeaveRequestedActivity.class));
                        } else {
                            iFiveEngine.myInstance.snackbarNoInternet(DashboardActivity.this);
                        }
                    }

                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .show();
    }

    /**
     * Sends every queued GeoLocationRequest row in one call. Any response with a non-null body
     * deletes all rows of that table inside a Realm transaction. A response with a null body, or a
     * network failure, leaves the rows in place, so they are sent again on a later resume.
     */
    private void updateAllGeoLocation() {
        pDialog.show();
        sessionManager = new SessionManager();
        List<GeoLocationRequest> geoLocationRequest;

        List<GeoLocationRequest> geoLocationList = realm.where(GeoLocationRequest.class).findAll();
        geoLocationRequest = realm.copyFromRealm(geoLocationList);

        if (geoLocationRequest.size() != 0) {
            Retrofit retrofit1 = RetroFitEngine.getRetrofit();
            UserAPICall userAPICall = retrofit1.create(UserAPICall.class);

            userAPICall.updateBulkGeo(sessionManager.getToken(this), geoLocationRequest).enqueue(new Callback<GeoLocationResponse>() {

                @Override
                public void onResponse(Call<GeoLocationResponse> call, Response<GeoLocationResponse> response) {
                    if (response.body() != null) {
                        final RealmResults<GeoLocationRequest> results = realm.where(GeoLocationRequest.class).findAll();
                        realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                results.deleteAllFromRealm();
                            }
                        });

                        realm.copyFromRealm(realm.where(GeoLocationRequest.class).findAll());
                    }
                    if (pDialog != null && pDialog.isShowing()) {
                        pDialog.dismiss();
                    }
                }


                @Override
                public void onFailure(Call<GeoLocationResponse> call, Throwable t) {
                    Toast.makeText(DashboardActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                    if (pDialog != null && pDialog.isShowing()) {
                        pDialog.dismiss();
                    }
                }
            });
        }
    }

    /**
     * Compares the fully qualified class name with each running service. Since Android O this list
     * contains only the calling app's own services, which is enough for this check.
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
     * Shows a hint and opens the system location settings; any exception from startActivity, such
     * as no settings screen being available, is caught and ignored.
     */
    private void turnGPSOn() {

        Toast.makeText(this, "Please Enable GPS", Toast.LENGTH_SHORT).show();
        try {


            startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));

        } catch (Exception e) {

        }

    }

    /**
     * Filled with the denied responses from the latest Dexter check, and only when not every
     * permission was granted.
     */
    List<PermissionDeniedResponse> permissionsDenied;

    /**
     * Requests coarse and fine location together with Wi-Fi and network state through Dexter. The
     * rationale callback continues the request right away, so the system dialog is shown without a
     * custom explanation.
     */
    private void checkGPSPermission() {
        Dexter.withActivity(this)
                .withPermissions(
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_WIFI_STATE,
                        Manifest.permission.ACCESS_NETWORK_STATE,
                        Manifest.permission.ACCESS_FINE_LOCATION

                ).withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {
                if (!report.areAllPermissionsGranted()) {
                    permissionsDenied = report.getDeniedPermissionResponses();
                }
                report.isAnyPermissionPermanentlyDenied();
            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                token.continuePermissionRequest();
            }
        }).onSameThread().check();
    }

    /**
     * Schedules a reminder at the given hour and minute through NotificationScheduler, with
     * NetWatcher as the receiver.
     */
    private void addNotificationTiming(int hour, int min) {
        NotificationScheduler.setReminder(DashboardActivity.this, NetWatcher.class, hour, min);
    }

    /**
     * Back leaves the screen only after the user confirms with Yes; No has no listener and just
     * closes the dialog.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder alert = new AlertDialog.Builder(DashboardActivity.this);
        alert.setMessage("Are you sure you want to exit?").setNegativeButton(android.R.string.no, null).setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface arg0, int arg1) {
                DashboardActivity.super.onBackPressed();
            }
        }).create().show();
    }
}
