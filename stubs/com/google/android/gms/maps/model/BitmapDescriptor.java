// Stand-in for Google Play services' com.google.android.gms.maps.model.BitmapDescriptor (not served here): holds a marker image.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {

    private final Bitmap mBitmap;

    BitmapDescriptor(Bitmap bitmap) {
        mBitmap = bitmap;
    }

    /**
     * The real class is opaque and has no getBitmap().
     */
    public Bitmap getBitmap() {
        return mBitmap;
    }
}
