/*
 * A dialog that offers to replace an existing inspection booking. Its container, submit and cancel
 * views all share one DuplicatedAppointmentClickListener holding this fragment. The hosting
 * activity, taken from the attach context, receives onReplaceAppointment through mListener.
 */
package com.garladex.seller.ui.fragment.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garladex.seller.R;

/**
 * Tells the seller an inspection is already booked and offers to replace it; the host must
 * implement DuplicatedAppointmentListener.
 */
public class DuplicatedAppointmentDialogFragment extends DialogFragment {

    DuplicatedAppointmentListener mListener;

    public interface DuplicatedAppointmentListener {
        /**
         * A single callback: only the choice to replace is reported to the host.
         */
        void onReplaceAppointment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement DuplicatedAppointmentListener, or attaching fails with
        // ClassCastException.
        mListener = (DuplicatedAppointmentListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // setCancelable is never called here, so the dialog keeps the default behaviour of being
        // dismissable.
        View view = inflater.inflate(R.layout.df_duplicated_appointment, container, false);
        DuplicatedAppointmentClickListener clickListener = new DuplicatedAppointmentClickListener(this);
        // A tap on the container also goes to the shared listener, which gets the tapped view and
        // must tell it apart from the two buttons.
        view.findViewById(R.id.df_duplicated_appointment_ll_container).setOnClickListener(clickListener);
        view.findViewById(R.id.df_duplicated_appointment_tv_submit).setOnClickListener(clickListener);
        view.findViewById(R.id.df_duplicated_appointment_tv_cancel).setOnClickListener(clickListener);
        return view;
    }
}
