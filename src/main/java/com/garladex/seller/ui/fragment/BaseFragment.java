/*
 * Base for the app's fragments that reports each fragment's start and stop to the New Relic
 * ApplicationStateMonitor as activity start and stop; subclasses that override onStart or onStop
 * must call super to keep these reports paired.
 */
package com.garladex.seller.ui.fragment;

import android.support.v4.app.Fragment;

import com.garladex.seller.util.Loggable;
import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.background.ApplicationStateMonitor;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
abstract class BaseFragment extends Fragment implements Loggable, TraceFieldInterface {

    @Override
    public void onStart() {
        super.onStart();
        ApplicationStateMonitor.getInstance().activityStarted();
    }

    @Override
    public void onStop() {
        super.onStop();
        ApplicationStateMonitor.getInstance().activityStopped();
    }
}
