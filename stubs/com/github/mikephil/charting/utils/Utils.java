// Stand-in for MPAndroidChart 3's com.github.mikephil.charting.utils.Utils (not served here): pixel/dp conversion by display density.
package com.github.mikephil.charting.utils;

import android.content.res.Resources;

public final class Utils {

    private Utils() { }

    /**
     * This uses the system density with no Utils.init call, whereas MPAndroidChart returns dp
     * unchanged until init is called.
     */
    public static float convertDpToPixel(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
