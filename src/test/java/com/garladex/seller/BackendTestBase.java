/*
 * Base for backend-driven Robolectric tests, run with the main looper in PAUSED mode. Before each
 * test a fresh BackendStandIn starts on the port taken from the backend_url setting, so the app's
 * requests reach it, and after each test it is stopped. waitFor drives the paused looper until a
 * condition holds, and findText searches a view tree for a shown text.
 */
package com.garladex.seller;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garladex.seller.backendstub.BackendStandIn;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/**
 * Runs each test against the backend stand-in on the port of the backend_url setting.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class BackendTestBase {

    protected BackendStandIn backend;

    @Before
    public void startBackend() throws Exception {
        backend = new BackendStandIn();
        // Uri.getPort returns -1 when backend_url has no explicit port.
        backend.start(Uri.parse(Seller.getInstance().getString(R.string.backend_url)).getPort());
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Runs the main looper until the condition holds (the backend answers on other threads). */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // The deadline is 10 s. Each pass idles the looper first so posted callbacks run, then
        // checks the condition, and only then asserts the deadline, so a condition that turns true
        // on the last pass still succeeds.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            // The short sleep gives other threads time to deliver responses before the next pass.
            Thread.sleep(10);
        }
    }

    protected static TextView findText(View view, String text) {
        // The match needs exactly the same text, and isShown skips views that are hidden
        // themselves or through an ancestor.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            // The search is depth-first in child order and returns the first match, or null when
            // no shown view has that text.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
