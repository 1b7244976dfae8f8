// Stand-in for New Relic's com.newrelic.agent.android.api.v2.TraceFieldInterface (not served here): a marker interface; the app calls nothing on it.
package com.newrelic.agent.android.api.v2;

/**
 * Declares no methods, unlike New Relic's, which has _nr_setTrace.
 */
public interface TraceFieldInterface {
}
