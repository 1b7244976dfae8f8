/*
 * A single shared logger that writes debug and error messages to logcat under the tag "Seller".
 * String.valueOf turns a null message into the text "null" rather than passing null to Log.
 */
package com.garladex.seller.util;

import android.util.Log;

public class Logger {

    private static final String TAG = "Seller";

    private static final Logger instance = new Logger();

    public static Logger getLogger() {
        return instance;
    }

    private Logger() { }

    public void d(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public void e(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
