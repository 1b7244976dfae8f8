/*
 * Sends Google Analytics hits through the default tracker, which is fetched from Seller on every
 * call, so Seller must exist before any hit. One lazily created instance sends event hits, built
 * from a category, an action and an optional label, and screen-view hits, which also log the
 * screen name. The nested constant classes hold the strings callers pass to sendEvent.
 */
package com.garladex.seller.util;

import android.support.annotation.NonNull;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.garladex.seller.Seller;

public class AnalyticsUtils {

    private static AnalyticsUtils instance;

    public static AnalyticsUtils getInstance() {
        if ( instance==null ) {
            instance = new AnalyticsUtils();
        }
        return instance;
    }

    private AnalyticsUtils() { }

    public void sendEvent ( @NonNull String category, @NonNull String action, String label ) {
        HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder().
                setCategory(category).
                setAction(action);

        // An empty label leaves the label unset, so the hit carries only category and action.
        if ( !label.isEmpty() ) {
            eventBuilder.setLabel(label);
        }

        Seller.getInstance().getDefaultTracker().send(eventBuilder.build());
    }

    public void sendScreenHit ( String screenName ) {
        Loggable.log.d(screenName);

        Tracker tracker = Seller.getInstance().getDefaultTracker();
        // The screen name is set on the shared tracker before the bare screen-view hit is built,
        // because the hit takes its screen from the tracker.
        tracker.setScreenName(screenName);

        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    public static class Categories {
        public static final String SCREEN_SHOW = "SCREEN_SHOW";
        /**
         * Values differ from names here, e.g. CAR_INFO is reported as BRANDS, so reports show the
         * string values.
         */
        public static final String CAR_INFO = "BRANDS";
        public static final String SCHEDULE = "SCHEDULE LOCATION";
        public static final String USER_INFO = "USER INFO";
        public static final String QUOTE = "QUOTE";
        public static final String FINISH = "FINISH";
    }

    public static class Actions {
        public static final String INPUT = "INPUT";
        public static final String CLICK = "CLICK";
        public static final String BACK = "BACK";
        public static final String SELECT = "SELECT";
    }
}
