// Stand-in for Google Play services' com.google.android.gms.maps.MapView (not served here): draws a plain map background and the markers of its GoogleMap.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

public class MapView extends FrameLayout {

    private static final int MAP_COLOR = Color.rgb(0xE8, 0xEC, 0xE0);
    private static final int TILE_SIZE = 256;

    private final GoogleMap mMap = new GoogleMap(this);

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    /** Nothing to restore: the stand-in keeps no saved map state. */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
        invalidate();
    }

    /** Hands the map over on the main thread, after the current call returns, as the real view does. */
    public void getMapAsync(final OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(mMap);
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(MAP_COLOR);
        double scale = TILE_SIZE * Math.pow(2, mMap.getCameraZoom()) * getResources().getDisplayMetrics().density;
        double[] centre = project(mMap.getCameraTarget(), scale);
        for (Marker marker : mMap.getMarkers()) {
            // Skipped in this stub; the real map throws on a marker with no position and draws a
            // default pin for no icon.
            if (marker.getPosition() == null || marker.getIcon() == null || marker.getIcon().getBitmap() == null) {
                continue;
            }
            double[] p = project(marker.getPosition(), scale);
            Bitmap icon = marker.getIcon().getBitmap();
            // The icon's bottom centre points at the position.
            float left = (float) (getWidth() / 2.0 + p[0] - centre[0]) - icon.getWidth() / 2f;
            float top = (float) (getHeight() / 2.0 + p[1] - centre[1]) - icon.getHeight();
            canvas.drawBitmap(icon, left, top, null);
        }
    }

    /** Web Mercator: world pixel coordinates of a position at the given world size. */
    private static double[] project(LatLng latLng, double worldSize) {
        double x = (latLng.longitude + 180) / 360 * worldSize;
        double sin = Math.sin(Math.toRadians(latLng.latitude));
        sin = Math.min(Math.max(sin, -0.9999), 0.9999);
        double y = (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize;
        return new double[] { x, y };
    }
}
