/*
 * Handles taps in the duplicated-appointment dialog. The container, submit and cancel all dismiss
 * it, and only submit also asks the fragment's listener to replace the appointment.
 */
package com.garladex.seller.ui.fragment.dialog;

import android.view.View;

import com.garladex.seller.R;

class DuplicatedAppointmentClickListener implements View.OnClickListener {
    final DuplicatedAppointmentDialogFragment fragment;

    DuplicatedAppointmentClickListener(DuplicatedAppointmentDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.df_duplicated_appointment_ll_container:
                fragment.dismiss();
                break;
            case R.id.df_duplicated_appointment_tv_submit:
                // Here the dialog is dismissed before the listener hears of the choice. The other
                // two targets never reach the listener.
                fragment.dismiss();
                fragment.mListener.onReplaceAppointment();
                break;
            case R.id.df_duplicated_appointment_tv_cancel:
                fragment.dismiss();
                break;
            default:
                break;
        }
    }
}
