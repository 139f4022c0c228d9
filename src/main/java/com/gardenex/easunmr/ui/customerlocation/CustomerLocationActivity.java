/*
 * Shows a map centred on a customer's site address passed in the launching intent under
 * "location_address". onCreate geocodes that text first, storing the result in the lat and longi
 * fields, and only then requests the map, so onMapReady reads coordinates that are already set;
 * when geocoding finds nothing they remain 0.0. The text views, by contrast, show the device's
 * last known position and the intent address. Tapping the map moves the single marker to the
 * tapped point and updates the coordinate views.
 */
package com.gardenex.easunmr.ui.customerlocation;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.gardenex.easunmr.EasunApplication;
import com.gardenex.easunmr.R;
import com.gardenex.easunmr.datas.models.SessionManager;
import com.gardenex.easunmr.datas.models.requests.GeoLocation;
import com.gardenex.easunmr.engine.iFiveEngine;
import com.gardenex.easunmr.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CustomerLocationActivity extends BaseActivity implements OnMapReadyCallback {
    @BindView(R.id.address)
    TextView address;
    ArrayList markerPoints = new ArrayList();
    @BindView(R.id.latitude)
    TextView latitude;
    @BindView(R.id.longitude)
    TextView longitude;
    String loc, cust_address;
    private GoogleMap mMap;
    ActionBar actionBar;
    SessionManager sessionManager;
    private LocationManager locationManager;

    /**
     * Written by getLocationFromAddress and read by onMapReady; no other method changes them.
     */
    double lat = 0.0;
    double longi = 0.0;
    Address location;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_marker_address);
        ButterKnife.bind(this);
        actionBar = getSupportActionBar();
        cust_address = getIntent().getStringExtra("location_address");
        actionBar.setTitle(iFiveEngine.myInstance.getTitleSpan("Site Address",this));
        // Runs on the UI thread and waits for the geocoder's answer; the return value is ignored
        // because the method also stores the coordinates in lat and longi.
        getLocationFromAddress(this.getApplication(),cust_address);
        ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);
        sessionManager =new SessionManager();


    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        // The device position feeds only the logs and the three text views; both coordinates are
        // 0.0 when no provider has a cached fix or permission is missing.
        GeoLocation geoLocation = getLatLonFromGPS();

        // The marker is placed at the geocoded customer address, not the device position
        LatLng siteLatLng = new LatLng(lat,longi);
        Log.d("onMapReady: ", geoLocation.getLatitude().toString());
        Log.d("onMapReady: ", geoLocation.getLongitude().toString());
        mMap.addMarker(new MarkerOptions().position(siteLatLng).title("My Location"));
        mMap.moveCamera(CameraUpdateFactory.newLatLng(siteLatLng));
        // Zoom level 17 is applied only once here; later taps move the camera but keep the current
        // zoom.
        mMap.animateCamera(CameraUpdateFactory.zoomTo(17.0f));

        address.setText(getCompleteAddressString(geoLocation.getLatitude(), geoLocation.getLongitude()));
        latitude.setText(geoLocation.getLatitude() + "");
        longitude.setText(geoLocation.getLongitude() + "");

        mMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng point) {
                // Clearing first keeps exactly one marker on the map, removing the initial site
                // marker as well.
                mMap.clear();
                LatLng latLng = new LatLng(point.latitude, point.longitude);
                mMap.addMarker(new MarkerOptions().position(latLng).title("Location Clicked"));
                // Because getCompleteAddressString returns the intent address, this text does not
                // follow the tapped point; only the latitude and longitude views do.
                address.setText(getCompleteAddressString(latLng.latitude, latLng.longitude));
                mMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
                latitude.setText(point.latitude + "");
                longitude.setText(point.longitude + "");
                Log.e("location", longitude.toString());
            }
        });
    }

    /**
     * Prefers the GPS provider's cached fix over the network provider's and never requests a fresh
     * one, so the result can be old; with neither fix the preset 0.0 values are returned.
     */
    public GeoLocation getLatLonFromGPS() {
        GeoLocation mLatLong = new GeoLocation();
        mLatLong.setLatitude(0.0d);
        mLatLong.setLongitude(0.0d);
        try {
            locationManager = (LocationManager) EasunApplication.getAppContext().getSystemService(LOCATION_SERVICE);
            Location locationGPS = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            Location locationNetwork = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (locationGPS != null) {
                mLatLong.setLatitude(locationGPS.getLatitude());
                mLatLong.setLongitude(locationGPS.getLongitude());
                return mLatLong;
            } else if (locationNetwork != null) {
                mLatLong.setLatitude(locationNetwork.getLatitude());
                mLatLong.setLongitude(locationNetwork.getLongitude());
                return mLatLong;
            } else {
                return mLatLong;
            }
        } catch (SecurityException e) {
            // Location permission not granted: fall back to 0,0
        }
        return mLatLong;
    }

    // Geocodes the coordinates for logging only; always returns the address passed in the intent
    private String getCompleteAddressString(double LATITUDE, double LONGITUDE) {
        String cust_address= getIntent().getStringExtra("location_address");
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        try {
            // Asks for at most one result; an empty list makes get(0) throw, which the catch below
            // turns into a log line.
            List<Address> addresses = geocoder.getFromLocation(LATITUDE, LONGITUDE, 1);
            if (addresses != null) {
                Address returnedAddress = addresses.get(0);
                StringBuilder strReturnedAddress = new StringBuilder("");

                for (int i = 0; i <= returnedAddress.getMaxAddressLineIndex(); i++) {
                    strReturnedAddress.append(returnedAddress.getAddressLine(i)).append("\n");
                }
                Log.w("My Current", strReturnedAddress.toString());
            } else {
                Log.w("My Current", "No Address returned!");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.w("My Current", "Canont get Address!");
        }
        return cust_address;
    }

    /**
     * Takes the first of up to five geocoder matches, stores its coordinates in lat and longi and
     * the Address in location, and returns them as a LatLng, or null when the geocoder returns
     * null or the lookup fails.
     */
    public LatLng getLocationFromAddress(Context context,String inputtedAddress) {

        Geocoder coder = new Geocoder(context);
        List<Address> addresses;
        LatLng resLatLng = null;
        try {
            // May throw an IOException
            addresses = coder.getFromLocationName(inputtedAddress, 5);
            if (addresses == null) {
                return null;
            }

            location = addresses.get(0);
            resLatLng = new LatLng(location.getLatitude(), location.getLongitude());
            lat = location.getLatitude();
            longi = location.getLongitude();

        } catch (Exception ex) {
            // Any failure, including an I/O error or an empty match list, shows a short toast and
            // leaves lat, longi and location unchanged.
            Toast.makeText(context, "No Data Matches", Toast.LENGTH_SHORT).show();
            ex.printStackTrace();
        }
        return resLatLng;
    }
}
