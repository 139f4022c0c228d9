/*
 * Stand-in for Google Play services Maps' com.google.android.gms.maps.CameraUpdate: a camera move
 * to a target, a zoom, or both (null where unchanged), applied by the GoogleMap stand-in.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {
    final LatLng target;
    final Float zoom;

    CameraUpdate(LatLng target, Float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
