/*
 * Shows the device's last known position on a map, then follows taps. Both paths go through
 * showPoint, which clears the map, places one marker, centres on it and writes the point's
 * latitude, longitude and geocoded address into the three text views. onMapReady stores the map
 * before the first showPoint, since that method draws on mMap. The position and address lookups
 * fall back to 0,0 and an empty string rather than throwing.
 */
package com.gardenex.easunmr.ui.my_location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gardenex.easunmr.EasunApplication;
import com.gardenex.easunmr.R;
import com.gardenex.easunmr.engine.iFiveEngine;
import com.gardenex.easunmr.ui.base.BaseActivity;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * My Location: a marker at the device's last known position with its coordinates and address; a
 * tap on the map moves the marker and the texts to the tapped point.
 */
public class MapsActivity extends BaseActivity implements OnMapReadyCallback {

    TextView address;
    TextView latitude;
    TextView longitude;
    private GoogleMap mMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_marker_address);
        ButterKnife.bind(this);
        getSupportActionBar().setTitle(iFiveEngine.myInstance.getTitleSpan("My Location", this));
        ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        // Drawn before the zoom, so the zoom to level 17 happens around the device's point.
        showPoint(getDevicePosition(), "My Location");
        mMap.animateCamera(CameraUpdateFactory.zoomTo(17.0f));
        mMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng point) {
                showPoint(point, "Location Clicked");
            }
        });
    }

    private void showPoint(LatLng point, String title) {
        // Clearing first keeps a single marker: each tap replaces the previous one rather than
        // adding to it.
        mMap.clear();
        mMap.addMarker(new MarkerOptions().position(point).title(title));
        mMap.moveCamera(CameraUpdateFactory.newLatLng(point));
        // Concatenating with "" turns the double into its decimal text, so 12.5 becomes "12.5".
        latitude.setText(point.latitude + "");
        longitude.setText(point.longitude + "");
        address.setText(getAddress(point));
    }

    /** GPS fix, else network fix, else 0,0. */
    private LatLng getDevicePosition() {
        try {
            // Takes the system service from the application context, not from this activity.
            LocationManager locationManager = (LocationManager) EasunApplication.getAppContext().getSystemService(Context.LOCATION_SERVICE);
            // Only a cached fix is read and no new location is requested, so a device with no
            // recent fix from either provider falls through to 0,0.
            Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location == null) {
                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
            if (location != null) {
                return new LatLng(location.getLatitude(), location.getLongitude());
            }
        } catch (SecurityException e) {
            // No location permission: 0,0
        }
        return new LatLng(0.0, 0.0);
    }

    /** The address lines the geocoder gives for the point, or "" when it finds none. */
    private String getAddress(LatLng point) {
        try {
            // Asks for at most one result; a failed lookup throws IOException, and the catch below
            // turns that into "".
            List<Address> addresses = new Geocoder(this, Locale.getDefault()).getFromLocation(point.latitude, point.longitude, 1);
            if (addresses == null || addresses.isEmpty()) {
                return "";
            }
            StringBuilder text = new StringBuilder();
            // The index runs up to and including getMaxAddressLineIndex, which is -1 when the
            // address has no lines, so the loop then adds nothing and "" comes back.
            for (int i = 0; i <= addresses.get(0).getMaxAddressLineIndex(); i++) {
                text.append(addresses.get(0).getAddressLine(i)).append("\n");
            }
            // Trim drops the newline after the last line: lines "A" and "B" build "A\nB\n" and
            // return "A\nB".
            return text.toString().trim();
        } catch (IOException e) {
            return "";
        }
    }
}
