/*
 * A dialog asking whether the inspection takes place at home or at a venue. The container and both
 * choice views share one HomeInspectionClickListener holding this fragment, and the hosting
 * activity, taken from the attach context, gets the answer or the dismissal through mListener.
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
 * Asks where the car is to be inspected, at home or at a venue; the host must implement
 * HomeInspectionListener.
 */
public class HomeInspectionDialogFragment extends DialogFragment {

    HomeInspectionListener mListener;

    public interface HomeInspectionListener {
        /**
         * The answer passes isAtHome; the second method lets the host react when the dialog closes
         * without an answer.
         */
        void onInspectionAtHomeResponse(boolean isAtHome);
        void onDismissInspectionAtHome();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to an activity that does not implement HomeInspectionListener throws
        // ClassCastException.
        mListener = (HomeInspectionListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.df_is_home_inspection, container, false);
        HomeInspectionClickListener clickListener = new HomeInspectionClickListener(this);
        // The container tap goes to the same listener as the two choices, so the listener receives
        // the tapped view and separates the cases by it.
        view.findViewById(R.id.df_is_home_inspection_rl_container).setOnClickListener(clickListener);
        view.findViewById(R.id.df_is_home_tv_ic).setOnClickListener(clickListener);
        view.findViewById(R.id.df_is_home_tv_home).setOnClickListener(clickListener);
        return view;
    }
}
