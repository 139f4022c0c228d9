/*
 * Stand-in for Google Play services Maps' com.google.android.gms.maps.model.Polyline: a line the
 * GoogleMap stand-in holds.
 */
package com.google.android.gms.maps.model;

import java.util.List;

public final class Polyline {
    private final List<LatLng> points;

    public Polyline(List<LatLng> points) {
        this.points = points;
    }

    public List<LatLng> getPoints() {
        return points;
    }
}
