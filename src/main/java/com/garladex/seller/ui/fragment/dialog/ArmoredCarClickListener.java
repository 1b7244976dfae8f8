/*
 * Handles taps in the armored-car dialog. Submit reports true and cancel reports false to the
 * fragment's listener, and each then dismisses the dialog.
 */
package com.garladex.seller.ui.fragment.dialog;

import android.view.View;

import com.garladex.seller.R;

class ArmoredCarClickListener implements View.OnClickListener {

    /**
     * The fragment's mListener is read at click time, not captured when this listener is built.
     */
    final ArmoredCarDialogFragment fragment;

    ArmoredCarClickListener(ArmoredCarDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.df_car_armored_tv_submit:
                fragment.mListener.onCarArmoredResponse(true);
                fragment.dismiss();
                break;
            case R.id.df_car_armored_tv_cancel:
                fragment.mListener.onCarArmoredResponse(false);
                fragment.dismiss();
                break;
            default:
                break;
        }
    }
}
