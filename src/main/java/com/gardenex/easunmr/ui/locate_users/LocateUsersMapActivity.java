/*
 * Shows a map, and once it is ready fetches every employee's latest position with the session
 * token and drops a titled marker for each. onCreate makes the SessionManager before asking for
 * the map, and onMapReady stores the map before the request so the callback can draw on it. With
 * no network only a snackbar shows and no request is sent; a failed call shows its message as a
 * toast; a reply with no body draws nothing.
 */
package com.gardenex.easunmr.ui.locate_users;

import android.os.Bundle;
import android.widget.Toast;

import com.gardenex.easunmr.R;
import com.gardenex.easunmr.datas.models.SessionManager;
import com.gardenex.easunmr.datas.models.remote.UserAPICall;
import com.gardenex.easunmr.engine.RetroFitEngine;
import com.gardenex.easunmr.engine.iFiveEngine;
import com.gardenex.easunmr.ui.base.BaseActivity;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** One marker per employee at their latest known position. */
public class LocateUsersMapActivity extends BaseActivity implements OnMapReadyCallback {
    GoogleMap mMap;
    SessionManager sessionManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_locate_users_map);
        getSupportActionBar().setTitle(iFiveEngine.myInstance.getTitleSpan("Locate Users", this));
        // Made before getMapAsync, so it exists when onMapReady reads the token from it.
        sessionManager = new SessionManager();
        ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        if (iFiveEngine.myInstance.isNetworkAvailable(this)) {
            Call<List<TrackEmployeeLogs>> call = RetroFitEngine.getRetrofit().create(UserAPICall.class)
                    .getAllMapLocation(sessionManager.getToken(this));
            call.enqueue(new Callback<List<TrackEmployeeLogs>>() {
                @Override
                public void onResponse(Call<List<TrackEmployeeLogs>> call, Response<List<TrackEmployeeLogs>> response) {
                    // A null body, as on an error status, leaves the map empty with no message.
                    if (response.body() != null) {
                        for (TrackEmployeeLogs log : response.body()) {
                            LatLng latLng = new LatLng(log.getLatitude(), log.getLongitude());
                            mMap.addMarker(new MarkerOptions().position(latLng)
                                    .title(log.getEmployeeName() + " " + log.getDate() + " " + log.getTime()));
                            // Recentres on every marker in turn, so the camera ends on the last
                            // employee in the list.
                            mMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
                        }
                        // Runs after the loop, and also for an empty list, when it only zooms the
                        // current view.
                        mMap.animateCamera(CameraUpdateFactory.zoomTo(10.0f));
                    }
                }

                @Override
                public void onFailure(Call<List<TrackEmployeeLogs>> call, Throwable t) {
                    Toast.makeText(LocateUsersMapActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            iFiveEngine.myInstance.snackbarNoInternet(this);
        }
    }
}
