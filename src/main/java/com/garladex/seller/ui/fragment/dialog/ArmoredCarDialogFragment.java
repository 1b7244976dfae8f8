/*
 * A modal yes/no dialog about whether the car is armored. Submit and cancel both go to one
 * ArmoredCarClickListener holding this fragment, and the answer reaches the hosting activity
 * through mListener, which onAttach takes from the context.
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
 * Asks whether the car is armored; the host must implement ArmoredCarListener.
 */
public class ArmoredCarDialogFragment extends DialogFragment {

    ArmoredCarListener mListener;

    public interface ArmoredCarListener {
        void onCarArmoredResponse(boolean isArmored);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to an activity that does not implement ArmoredCarListener throws
        // ClassCastException here.
        mListener = (ArmoredCarListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Back presses and outside taps do not dismiss this dialog, so it can close only through
        // what its click listener does.
        setCancelable(false);
        View view = inflater.inflate(R.layout.df_car_armored, container, false);
        // One listener serves both buttons and receives this fragment, so it can reach mListener
        // and close the dialog.
        ArmoredCarClickListener clickListener = new ArmoredCarClickListener(this);
        view.findViewById(R.id.df_car_armored_tv_submit).setOnClickListener(clickListener);
        view.findViewById(R.id.df_car_armored_tv_cancel).setOnClickListener(clickListener);
        return view;
    }
}
