// Stand-in for New Relic's com.newrelic.agent.android.background.ApplicationStateMonitor (not served here): counts started activities.
package com.newrelic.agent.android.background;

/**
 * Only counts; New Relic's class also signals foreground and background changes.
 */
public class ApplicationStateMonitor {

    private static ApplicationStateMonitor sInstance;

    private int mActivityCount;

    public static synchronized ApplicationStateMonitor getInstance() {
        if (sInstance == null) {
            sInstance = new ApplicationStateMonitor();
        }
        return sInstance;
    }

    public synchronized void activityStarted() {
        mActivityCount++;
    }

    public synchronized void activityStopped() {
        if (mActivityCount > 0) {
            mActivityCount--;
        }
    }
}
