/*
 * Hosts the venue scheduling screen with a MapView, a shop list, a progress bar, an address text
 * and left, right and select controls. onCreate registers this fragment with its own notifier
 * through init_, and onCreateView supplies the view. onViewCreated fires the notifier so
 * onViewChanged binds five views, routes all three controls to click and then calls init.
 * onDestroyView clears the five fields, and build() attaches the builder's args to a new instance.
 */
package com.garladex.seller.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garladex.seller.R;
import com.google.android.gms.maps.MapView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Inflates f_schedule_location, binds the annotated views, wires the arrow and select clicks
 * and then runs init; create it with builder().
 */
public final class ScheduleLocationFragment_
    extends ScheduleLocationFragment
    implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static current notifier is swapped to this fragment's so that init_ registers here.
        // The previous one is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Gives null instead of an exception while there is no view.
        return (T) (contentView_ == null ? null : contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // The layout is inflated, unattached, only when the superclass returns no view.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.f_schedule_location, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the references, mapView among them, frees the old hierarchy while the fragment
        // lives on. They stay null until the next onViewChanged.
        contentView_ = null;
        rvShops = null;
        mapView = null;
        vgContainer = null;
        progressBar = null;
        tvAddress = null;
    }

    /**
     * Called while this fragment's notifier is current, which is what makes onViewChanged run
     * later.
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
        rvShops = ((RecyclerView) hasViews.internalFindViewById(R.id.f_schedule_location_rv_shops));
        mapView = ((MapView) hasViews.internalFindViewById(R.id.f_schedule_location_map_view));
        vgContainer = ((ViewGroup) hasViews.internalFindViewById(R.id.f_schedule_location_ll_container));
        progressBar = ((ProgressBar) hasViews.internalFindViewById(R.id.f_schedule_location_pb));
        tvAddress = ((TextView) hasViews.internalFindViewById(R.id.f_schedule_location_tv_address));
        // The arrow and select controls are looked up but not stored. Each missing one is skipped,
        // and every one present forwards to click, which must tell them apart by the view it
        // receives.
        View rlArrowRightView = hasViews.internalFindViewById(R.id.f_schedule_location_rl_arrow_right);
        if (rlArrowRightView != null) {
            rlArrowRightView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ScheduleLocationFragment_.this.click(view);
                }
            });
        }
        View rlArrowLeftView = hasViews.internalFindViewById(R.id.f_schedule_location_rl_arrow_left);
        if (rlArrowLeftView != null) {
            rlArrowLeftView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ScheduleLocationFragment_.this.click(view);
                }
            });
        }
        View tvSelectVenueView = hasViews.internalFindViewById(R.id.f_schedule_location_tv_select_venue);
        if (tvSelectVenueView != null) {
            tvSelectVenueView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ScheduleLocationFragment_.this.click(view);
                }
            });
        }
        // Runs after all binding and listeners, so init can use mapView and the other fields. It
        // finds null wherever the layout lacks an id.
        init();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, ScheduleLocationFragment> {

        @Override
        public ScheduleLocationFragment build() {
            ScheduleLocationFragment_ fragment_ = new ScheduleLocationFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
