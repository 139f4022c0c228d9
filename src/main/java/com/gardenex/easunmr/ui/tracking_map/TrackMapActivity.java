/*
 * Shows one attendance day on a Google map: markers at the start and end positions, and the day's
 * GPS points joined into a line. onCreate asks the map fragment for the map asynchronously.
 * onMapReady stores the map, places the markers from the static item, and only then requests the
 * points, so the Retrofit callback always finds mMap set. Retrofit delivers that callback on the
 * main thread, where the polyline is added on top of the markers.
 */
package com.gardenex.easunmr.ui.tracking_map;

import android.os.Bundle;
import android.widget.Toast;

import com.gardenex.easunmr.R;
import com.gardenex.easunmr.datas.models.SessionManager;
import com.gardenex.easunmr.datas.models.remote.UserAPICall;
import com.gardenex.easunmr.engine.RetroFitEngine;
import com.gardenex.easunmr.engine.iFiveEngine;
import com.gardenex.easunmr.ui.base.BaseActivity;
import com.gardenex.easunmr.ui.overall_attendance.AttendanceData;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One employee's day on a map: start and end markers from the static item, and the day's GPS
 * track. Both callers set item; the coordinate extras one of them adds are item's own values, so
 * the map reads item and works the same without them.
 */
public class TrackMapActivity extends BaseActivity implements OnMapReadyCallback {
    /**
     * Read only in onMapReady and getUserLocations, so it must be set before the map becomes
     * ready, not just before onCreate.
     */
    public static AttendanceData item;
    GoogleMap mMap;
    SessionManager sessionManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_track_map);
        getSupportActionBar().setTitle(iFiveEngine.myInstance.getTitleSpan("Track Map", this));
        sessionManager = new SessionManager();
        ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        // Start is placed before end and addMarker moves the camera each time, so the view ends
        // centred on the end point when both exist, or on whichever one is present.
        addMarker(item.getSLatitude(), item.getSLongitude(), "Start " + iFiveEngine.myInstance.formatTime(item.getSTimestamp()));
        addMarker(item.getELatitude(), item.getELongtitude(), "End " + iFiveEngine.myInstance.formatTime(item.getETimestamp()));
        // The zoom is applied after those moves, leaving level 15 over the last marker; with
        // neither marker it zooms wherever the camera already is.
        mMap.animateCamera(CameraUpdateFactory.zoomTo(15.0f));
        getUserLocations();
    }

    private void addMarker(Double latitude, Double longitude, String title) {
        // A missing coordinate skips both the marker and the camera move, so a day with no end
        // coordinates shows only the start marker.
        if (latitude != null && longitude != null) {
            LatLng latLng = new LatLng(latitude, longitude);
            mMap.addMarker(new MarkerOptions().position(latLng).title(title));
            mMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
        }
    }

    private void getUserLocations() {
        if (iFiveEngine.myInstance.isNetworkAvailable(this)) {
            TrackEmployeeRequest request = new TrackEmployeeRequest();
            request.setEmployeeId(item.getEmployeeId());
            // Same day selection as the address report: the first ten characters of the start
            // timestamp, which must be at least that long.
            request.setDate(item.getSTimestamp().substring(0, 10));
            Call<List<EmployeeLogs>> call = RetroFitEngine.getRetrofit().create(UserAPICall.class)
                    .getUserLocations(sessionManager.getToken(this), request);
            call.enqueue(new Callback<List<EmployeeLogs>>() {
                @Override
                public void onResponse(Call<List<EmployeeLogs>> call, Response<List<EmployeeLogs>> response) {
                    // A null body draws nothing and shows no message; an empty list adds an empty
                    // polyline, which draws nothing either.
                    if (response.body() != null) {
                        PolylineOptions track = new PolylineOptions();
                        for (EmployeeLogs log : response.body()) {
                            // Points are joined in reply order, so the line follows the server's
                            // ordering; a null coordinate throws when it is unboxed into LatLng.
                            track.add(new LatLng(log.getLatitude(), log.getLongitude()));
                        }
                        mMap.addPolyline(track);
                    }
                }

                @Override
                public void onFailure(Call<List<EmployeeLogs>> call, Throwable t) {
                    Toast.makeText(TrackMapActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            iFiveEngine.myInstance.snackbarNoInternet(this);
        }
    }
}
