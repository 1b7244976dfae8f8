/*
 * Hosts the inspection detail screen for one AuctionInfo, wiring the layout, view fields and
 * clicks around the superclass's init. builder() stores the AuctionInfo in the arguments Bundle,
 * onCreate reads it back before the superclass runs, and onCreateView supplies the view. When the
 * view is ready, onViewCreated fires this fragment's own notifier, whose onViewChanged binds the
 * headers and lists, routes container clicks to onClick and then calls init. onDestroyView clears
 * those fields again.
 */
package com.garladex.seller.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garladex.seller.R;
import com.garladex.seller.data.models.AuctionInfo;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Inflates f_car_inspection_detail, binds the point headers (with their clicks) and lists, reads
 * auctionInfo and then runs init.
 */
public final class CarInspectionDetailFragment_
        extends CarInspectionDetailFragment
        implements HasViews, OnViewChangedListener {

    public static final String AUCTION_INFO_ARG = "auctionInfo";

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this fragment's notifier makes the registration below land in
        // onViewChangedNotifier_. The old notifier is restored after super.onCreate so other views
        // are not routed here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Bundle args_ = getArguments();
        // With no arguments or no key, auctionInfo keeps its current value. Reading it before
        // super.onCreate lets the superclass already see it.
        if (args_ != null && args_.containsKey(AUCTION_INFO_ARG)) {
            auctionInfo = (AuctionInfo) args_.getSerializable(AUCTION_INFO_ARG);
        }
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null instead of throwing when no view exists, that is, before onCreateView or
        // after onDestroyView.
        return (T) (contentView_ == null ? null : contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // The superclass's own view wins. The layout is inflated only when it returns null, and
        // unattached because the fragment system adds it to the container.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.f_car_inspection_detail, container, false);
        }
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the view references lets the old hierarchy be freed while the fragment survives
        // without a view.
        contentView_ = null;
        tvFailedPoints = null;
        tvPassedPoints = null;
        vgFailed = null;
        vgPassed = null;
        rvPassed = null;
        rvFailed = null;
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvFailedPoints = (TextView) hasViews.internalFindViewById(R.id.f_car_inspection_detail_tv_failed_points);
        tvPassedPoints = (TextView) hasViews.internalFindViewById(R.id.f_car_inspection_detail_tv_passed_points);
        vgFailed = (ViewGroup) hasViews.internalFindViewById(R.id.f_car_inspection_detail_ll_failed_points);
        vgPassed = (ViewGroup) hasViews.internalFindViewById(R.id.f_car_inspection_detail_ll_passed_points);
        rvPassed = (RecyclerView) hasViews.internalFindViewById(R.id.f_car_inspection_detail_rv_passed);
        rvFailed = (RecyclerView) hasViews.internalFindViewById(R.id.f_car_inspection_detail_rv_fail);
        // One listener serves both containers, and onClick gets the tapped view to tell them
        // apart.
        View.OnClickListener onClick_ = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CarInspectionDetailFragment_.this.onClick(view);
            }
        };
        if (vgPassed != null) {
            vgPassed.setOnClickListener(onClick_);
        }
        if (vgFailed != null) {
            vgFailed.setOnClickListener(onClick_);
        }
        // Called after binding so init can use the fields. A view missing from the layout is null
        // here and gets no listener.
        init();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, CarInspectionDetailFragment> {

        @Override
        public CarInspectionDetailFragment build() {
            CarInspectionDetailFragment_ fragment_ = new CarInspectionDetailFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ auctionInfo(AuctionInfo auctionInfo) {
            args.putSerializable(AUCTION_INFO_ARG, auctionInfo);
            return this;
        }
    }
}
