/*
 * Keeps a payment-done flag in shared preferences behind one instance, which a holder class
 * creates lazily on the first getInstance call. Reads always go to storage and refresh the
 * in-memory copy, and writes update both.
 */
package com.garladex.seller.util;

import com.garladex.seller.Seller;

import vee.android.lib.SimpleSharedPreferences;

public class Preferences {

    private static final String PAYMENT_DONE = "PAYMENT_DONE";

    private SimpleSharedPreferences mPreferences;

    private boolean isPaymentDone;

    private Preferences() {
        mPreferences = new SimpleSharedPreferences(Seller.getInstance());

        // The holder's INSTANCE is still null while it is being built, so only a later
        // construction, such as a reflective one, reaches the throw.
        if ( PreferencesLoader.INSTANCE!=null ) {
            /* Singleton throw exception preventing external instantiation */
            throw new IllegalStateException("Already Instantiated");
        }
    }

    public static Preferences getInstance() {
        return PreferencesLoader.INSTANCE;
    }

    private static class PreferencesLoader {
        private static final Preferences INSTANCE = new Preferences();
    }

    public boolean isPaymentDone() {
        // False is returned when the key was never written.
        isPaymentDone = mPreferences.getBoolean(PAYMENT_DONE, false);
        return isPaymentDone;
    }

    public void setPaymentDone(boolean paymentDone) {
        this.isPaymentDone = paymentDone;
        mPreferences.putBoolean(PAYMENT_DONE, paymentDone);
    }
}
