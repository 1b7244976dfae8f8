/*
 * Application subclass that runs once per process before any screen. It stores itself in a static
 * field, so code with no Context can reach resources through it; the backend client reads its base
 * URL that way. It then sets the locale and time zone and sets up the shared image loader with
 * memory and disk caching. The analytics tracker is built on first request and reused after that.
 */
package com.garladex.seller;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.garladex.seller.util.Utils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.Locale;

public class Seller extends Application {

    /**
     * Set in onCreate and null before then, so getInstance only returns this application once the
     * process has created it.
     */
    private static Seller instance;

    private Tracker mTracker;

    public static Seller getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        // Slot labels, day names and prices are shown in Brazilian Portuguese and São Paulo time.
        Utils.changeLocale(this, new Locale("pt", "BR"), Utils.TZ_SAO_PAULO);

        // ImageLoader is a process-wide singleton and has to be initialised before any image is
        // displayed. The same options builder is public, so screens can start from these caching
        // defaults and add their own settings.
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this)
                .defaultDisplayImageOptions(getDisplayOptionsBuilder().build())
                .build());
    }

    /**
     * synchronized so that two threads asking at the same moment still create only one tracker.
     */
    public synchronized Tracker getDefaultTracker() {
        if (mTracker == null) {
            mTracker = GoogleAnalytics.getInstance(this).newTracker(getString(R.string.ga_tracking_id));
        }
        return mTracker;
    }

    public DisplayImageOptions.Builder getDisplayOptionsBuilder() {
        return new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true);
    }
}
