/*
 * Hosts the car inspection screen with a ViewPager and a tab strip, receiving an AuctionInfo and a
 * plate number through arguments. builder() fills the Bundle, onCreate copies both values into
 * fields before the superclass runs, and onCreateView supplies the view. onViewCreated then
 * triggers onViewChanged, which binds viewPager and tabs and then calls init. onDestroyView clears
 * both views so a recreated view is bound afresh.
 */
package com.garladex.seller.ui.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.astuetz.PagerSlidingTabStrip;
import com.garladex.seller.R;
import com.garladex.seller.data.models.AuctionInfo;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Inflates f_car_inspection, binds the pager and tabs, reads auctionInfo and plateNumber and then
 * runs init.
 */
public final class CarInspectionFragment_
        extends CarInspectionFragment
        implements HasViews, OnViewChangedListener {

    public static final String AUCTION_INFO_ARG = "auctionInfo";
    /**
     * These keys must match between the builder setters and onCreate, or the field silently stays
     * unset.
     */
    public static final String PLATE_NUMBER_ARG = "plateNumber";

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration goes through the static current notifier, so this fragment's notifier is
        // made current first. The previous one is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Bundle args_ = getArguments();
        // Each value is copied only when its key is present. An absent plateNumber key leaves the
        // field as it was, while a key put with null stores null.
        if (args_ != null) {
            if (args_.containsKey(AUCTION_INFO_ARG)) {
                auctionInfo = (AuctionInfo) args_.getSerializable(AUCTION_INFO_ARG);
            }
            if (args_.containsKey(PLATE_NUMBER_ARG)) {
                plateNumber = args_.getString(PLATE_NUMBER_ARG);
            }
        }
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Null when there is no view, so lookups before onCreateView or after onDestroyView give
        // null fields.
        return (T) (contentView_ == null ? null : contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Inflates only when the superclass gives no view. attachToRoot is false since the
        // fragment system attaches it.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.f_car_inspection, container, false);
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
        contentView_ = null;
        viewPager = null;
        tabs = null;
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        viewPager = (ViewPager) hasViews.internalFindViewById(R.id.f_car_inspection_vp);
        tabs = (PagerSlidingTabStrip) hasViews.internalFindViewById(R.id.f_car_inspection_tabs);
        // init runs after both fields are set, and again each time the view is recreated, since
        // onViewCreated fires the notifier every time.
        init();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, CarInspectionFragment> {

        @Override
        public CarInspectionFragment build() {
            CarInspectionFragment_ fragment_ = new CarInspectionFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ auctionInfo(AuctionInfo auctionInfo) {
            args.putSerializable(AUCTION_INFO_ARG, auctionInfo);
            return this;
        }

        public FragmentBuilder_ plateNumber(String plateNumber) {
            args.putString(PLATE_NUMBER_ARG, plateNumber);
            return this;
        }
    }
}
