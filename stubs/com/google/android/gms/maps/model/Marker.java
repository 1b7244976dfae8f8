// Stand-in for Google Play services' com.google.android.gms.maps.model.Marker (not served here): a marker placed on a GoogleMap.
package com.google.android.gms.maps.model;

public final class Marker {

    private final LatLng mPosition;
    private final BitmapDescriptor mIcon;

    /**
     * Public here; the real Marker comes only from addMarker.
     */
    public Marker(MarkerOptions options) {
        mPosition = options.getPosition();
        mIcon = options.getIcon();
    }

    public LatLng getPosition() {
        return mPosition;
    }

    public BitmapDescriptor getIcon() {
        return mIcon;
    }
}
