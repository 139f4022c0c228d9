/*
 * Each start command builds one GeoLocationRequest for the signed-in user. Its position comes from
 * the cached GPS fix, then the network provider, and falls back to 0,0; battery level and the
 * local date and time are added. The point is posted with UserAPICall.updateGeoLocation. If there
 * is no network, the call fails, or the server answers with an HTTP error, the point is written to
 * Realm, where NetWatcher picks it up later.
 */
package com.gardenex.easunmr.gps;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.IBinder;

import com.gardenex.easunmr.EasunApplication;
import com.gardenex.easunmr.datas.models.SessionManager;
import com.gardenex.easunmr.datas.models.remote.UserAPICall;
import com.gardenex.easunmr.datas.models.requests.GeoLocationRequest;
import com.gardenex.easunmr.datas.models.responses.GeoLocationResponse;
import com.gardenex.easunmr.engine.RetroFitEngine;
import com.gardenex.easunmr.engine.iFiveEngine;
import com.gardenex.easunmr.ui.attendance.AttendanceActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import io.realm.Realm;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Tracking while at work: each start (from AttendanceActivity and its repeating alarm) records one
 * point of the signed-in user, sent at once when online, else queued in Realm for the bulk upload.
 */
public class EasunLocationMonitoringService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound, so returning null refuses any bind request.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        SessionManager sessionManager = new SessionManager();
        Calendar now = Calendar.getInstance();
        final GeoLocationRequest point = new GeoLocationRequest();
        // Reads the employee id from the saved session, so the service expects a user to be signed
        // in whenever it is started.
        point.setEmployeeId(sessionManager.getUserData(this).getEmployeeId());
        // Defaults are written before the lookup so the point is complete even when no fix exists
        // or permission is missing.
        point.setLatitude(0.0);
        point.setLongitude(0.0);
        try {
            LocationManager locationManager = (LocationManager) EasunApplication.getAppContext().getSystemService(Context.LOCATION_SERVICE);
            // Reads only a cached fix and never requests a fresh one, so the position can be older
            // than the point's timestamp. GPS is tried first and the network provider only when
            // GPS has none.
            Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location == null) {
                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
            if (location != null) {
                point.setLatitude(location.getLatitude());
                point.setLongitude(location.getLongitude());
            }
        } catch (SecurityException e) {
            // No location permission: the point stays at 0,0
        }
        point.setBattery(AttendanceActivity.getBatteryPercentage(this));
        point.setDate(iFiveEngine.myInstance.getCalenderDate(now));
        // 24-hour time with seconds, e.g. 14:05:09, taken from the same Calendar as the date so
        // the two always agree.
        point.setTime(new SimpleDateFormat("HH:mm:ss", Locale.US).format(now.getTime()));
        if (iFiveEngine.myInstance.isNetworkAvailable(this)) {
            UserAPICall userAPICall = RetroFitEngine.getRetrofit().create(UserAPICall.class);
            // The call is asynchronous: onStartCommand returns before it completes. The callback
            // runs on the main thread, as set up in RetroFitEngine.
            userAPICall.updateGeoLocation(sessionManager.getToken(this), point).enqueue(new Callback<GeoLocationResponse>() {
                @Override
                public void onResponse(Call<GeoLocationResponse> call, Response<GeoLocationResponse> response) {
                    // An HTTP error code counts as not delivered and queues the point. Any 2xx
                    // reply counts as delivered, whatever its body says.
                    if (!response.isSuccessful()) {
                        queue(point);
                    }
                }

                @Override
                public void onFailure(Call<GeoLocationResponse> call, Throwable t) {
                    queue(point);
                }
            });
        } else {
            queue(point);
        }
        // START_STICKY lets the system recreate the service after killing it, possibly with a null
        // intent. The intent is never read here.
        return START_STICKY;
    }

    /**
     * Copies the unmanaged point into the default Realm inside a write transaction. copyToRealm
     * creates a new managed row, so each call adds one queue entry, even for identical values.
     */
    private void queue(final GeoLocationRequest point) {
        Realm.getDefaultInstance().executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealm(point);
            }
        });
    }
}
