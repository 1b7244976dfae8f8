package com.garladex.seller.ui.activity;

import android.support.design.widget.Snackbar;
import android.view.View;

import com.garladex.seller.data.api.BackendClient;

/**
 * A backend callback that shows the error message on the given view.
 */
abstract class MessageOnError<T> implements BackendClient.Callback<T> {

    private final View mView;

    MessageOnError(View view) {
        mView = view;
    }

    /**
     * Shows the client's raw text, e.g. "HTTP 500 ...". Subclasses override this to add work or
     * replace the text.
     */
    @Override
    public void onError(String message) {
        Snackbar.make(mView, message, Snackbar.LENGTH_LONG).show();
    }
}
