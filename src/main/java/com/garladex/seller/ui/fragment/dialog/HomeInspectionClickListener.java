/*
 * Handles taps in the home-inspection dialog by passing the choice to the fragment's listener and
 * then dismissing the dialog.
 */
package com.garladex.seller.ui.fragment.dialog;

import android.view.View;

import com.garladex.seller.R;

class HomeInspectionClickListener implements View.OnClickListener {

    final HomeInspectionDialogFragment fragment;

    HomeInspectionClickListener(HomeInspectionDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // A tap on the surrounding container is reported as a dismissal through its own
            // callback, not as a choice.
            case R.id.df_is_home_inspection_rl_container:
                fragment.mListener.onDismissInspectionAtHome();
                fragment.dismiss();
                break;
            // The ic option answers false and the home option answers true.
            case R.id.df_is_home_tv_ic:
                fragment.mListener.onInspectionAtHomeResponse(false);
                fragment.dismiss();
                break;
            case R.id.df_is_home_tv_home:
                fragment.mListener.onInspectionAtHomeResponse(true);
                fragment.dismiss();
                break;
            default:
                break;
        }
    }
}
