/*
 * Sends the user to Google Maps with directions from the device's last known position to a fixed
 * destination, then closes itself. onCreate builds a maps URL from getLatLonFromGPS and targets
 * the Maps app's activity by class name. If that app can't be started, it shows a toast.
 * getLatLonFromGPS prefers the GPS fix over the network fix and falls back to 0,0.
 */
package com.gardenex.easunmr.ui.direction_map;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.gardenex.easunmr.EasunApplication;
import com.gardenex.easunmr.R;
import com.gardenex.easunmr.datas.models.requests.GeoLocation;
import com.gardenex.easunmr.ui.base.BaseActivity;

public class DirectionActivity extends BaseActivity {


    /**
     * This field is fetched again on every getLatLonFromGPS call and is used only there.
     */
    private LocationManager locationManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_direction);
        GeoLocation start =getLatLonFromGPS();
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://maps.google.com/maps?" +
                        "saddr="+start.getLatitude()+","+start.getLongitude()+"&" +
                        "daddr=12.345678,76.543210"));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // Naming the class makes the intent explicit, so no other map or browser app can take it;
        // without the Maps app, startActivity throws ActivityNotFoundException.
        intent.setClassName("com.google.android.apps.maps",
                "com.google.android.maps.MapsActivity");
        finish();
        try {
            startActivity(intent);
        }
        catch (ActivityNotFoundException ex) {
            Toast.makeText(this,"Please install Google Maps from Google Play Store",Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Never returns null. The coordinates start at 0.0 and are overwritten only by a fix that
     * exists, so no fix on either provider or a SecurityException from a missing location
     * permission both yield 0,0.
     */
    public GeoLocation getLatLonFromGPS() {
        GeoLocation g=new GeoLocation();
        g.setLatitude(0.0);
        g.setLongitude(0.0);
        try {
            locationManager = (LocationManager) EasunApplication.getAppContext().getSystemService(LOCATION_SERVICE);
            // The GPS fix wins whenever both exist, even if the network fix is newer, because
            // their times are never compared.
            Location gpsLoc = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            Location netLoc = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (gpsLoc != null) {
                g.setLatitude(gpsLoc.getLatitude());
                g.setLongitude(gpsLoc.getLongitude());
                return g;
            } else if (netLoc != null) {
                g.setLatitude(netLoc.getLatitude());
                g.setLongitude(netLoc.getLongitude());
                return g;
            } else {
                // No known location yet: fall back to 0,0
                return g;
            }
        }catch (SecurityException e) {
            return g;
        }
    }

}
