// Stand-in for Google Play services' com.google.android.gms.maps.GoogleMap (not served here): keeps the camera and markers a MapView draws.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class GoogleMap {

    private final MapView mMapView;
    private final List<Marker> mMarkers = new ArrayList<>();
    private LatLng mCameraTarget = new LatLng(0, 0);
    private float mCameraZoom = 2;

    GoogleMap(MapView mapView) {
        mMapView = mapView;
    }

    public void clear() {
        mMarkers.clear();
        mMapView.invalidate();
    }

    /** Moves the camera at once (no animation in this stand-in). */
    public void animateCamera(CameraUpdate update) {
        mCameraTarget = update.target;
        mCameraZoom = update.zoom;
        mMapView.invalidate();
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        mMarkers.add(marker);
        mMapView.invalidate();
        return marker;
    }

    /**
     * Not in the real GoogleMap, which gives the camera through getCameraPosition().
     */
    public LatLng getCameraTarget() {
        return mCameraTarget;
    }

    public float getCameraZoom() {
        return mCameraZoom;
    }

    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(mMarkers);
    }
}
