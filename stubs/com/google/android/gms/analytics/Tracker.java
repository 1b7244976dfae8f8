// Stand-in for Google Play services' com.google.android.gms.analytics.Tracker (not served here): keeps the hits it is sent instead of uploading them.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {

    static final String TRACKING_ID = "&tid";
    static final String SCREEN_NAME = "&cd";

    private final String mTrackingId;
    private String mScreenName;
    private final List<Map<String, String>> mHits = new ArrayList<>();

    Tracker(String trackingId) {
        mTrackingId = trackingId;
    }

    /** Later hits carry this screen name until it is set again. */
    public void setScreenName(String screenName) {
        mScreenName = screenName;
    }

    public synchronized void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<>();
        hit.put(TRACKING_ID, mTrackingId);
        if (mScreenName != null) {
            hit.put(SCREEN_NAME, mScreenName);
        }
        hit.putAll(params);
        mHits.add(Collections.unmodifiableMap(hit));
    }

    /** The hits sent so far, oldest first (keys "&t" hit type, "&cd" screen, "&ec"/"&ea"/"&el" event). */
    public synchronized List<Map<String, String>> getSentHits() {
        return new ArrayList<>(mHits);
    }
}
