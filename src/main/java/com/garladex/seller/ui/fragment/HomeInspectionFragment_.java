/*
 * Hosts the home inspection form, with address, number and complement fields, the etCep
 * MaskedEditText and an ok button. onCreate registers the fragment with its own notifier through
 * init_, and onCreateView supplies the view. onViewCreated fires the notifier so onViewChanged
 * binds the fields, routes ok taps to onClick and then calls init. onDestroyView clears the bound
 * fields. The builder has no setters here, so build() only attaches its args to a new instance.
 */
package com.garladex.seller.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.garladex.seller.R;
import com.vicmikhailau.maskededittext.MaskedEditText;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Inflates f_home_inspection, binds the annotated views, wires the ok click and then runs init;
 * create it with builder().
 */
public final class HomeInspectionFragment_
    extends HomeInspectionFragment
    implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration happens through a static current notifier, so this one is installed first
        // and the previous one is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null when no view exists, so binding before onCreateView or after onDestroyView
        // leaves fields null.
        return (T) (contentView_ == null ? null : contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Inflation happens only when the superclass supplies no view. attachToRoot is false since
        // the fragment system attaches it.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.f_home_inspection, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment may outlive its view. Dropping the references releases the old hierarchy
        // until the next onViewChanged rebinds.
        contentView_ = null;
        tvDescription = null;
        etNumber = null;
        etCep = null;
        etAddress = null;
        etComplement = null;
        vgContainer = null;
    }

    /**
     * Runs between the notifier swap and super.onCreate, which is what puts this fragment into
     * onViewChangedNotifier_.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds the views and runs the @AfterViews method once the layout exists.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvDescription = ((TextView) hasViews.internalFindViewById(R.id.f_home_inspection_tv_description));
        etNumber = ((EditText) hasViews.internalFindViewById(R.id.f_home_inspection_et_number));
        // Bound with the MaskedEditText type, so a different widget at this id would fail the
        // cast.
        etCep = ((MaskedEditText) hasViews.internalFindViewById(R.id.f_home_inspection_et_cep));
        etAddress = ((EditText) hasViews.internalFindViewById(R.id.f_home_inspection_et_address));
        etComplement = ((EditText) hasViews.internalFindViewById(R.id.f_home_inspection_et_complement));
        vgContainer = ((ViewGroup) hasViews.internalFindViewById(R.id.f_home_inspection_ll_container));
        View btOkView = hasViews.internalFindViewById(R.id.f_home_inspection_bt_ok);
        // Without the button in the layout no listener is set. The button itself is not kept in a
        // field.
        if (btOkView != null) {
            btOkView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HomeInspectionFragment_.this.onClick(view);
                }
            });
        }
        // Called last so init sees every bound field.
        init();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, HomeInspectionFragment> {

        @Override
        public HomeInspectionFragment build() {
            HomeInspectionFragment_ fragment_ = new HomeInspectionFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
