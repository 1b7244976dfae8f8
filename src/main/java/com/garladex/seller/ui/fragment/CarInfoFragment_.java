/*
 * Completes the annotated car info fragment. onCreate swaps in a private notifier while init_
 * registers this fragment with it, then restores the previous one. onCreateView uses the parent's
 * view or inflates f_car_info. onViewCreated fires the notifier, so onViewChanged binds rvItems
 * and progressBar and calls init. onDestroyView nulls the root and both fields, and the builder
 * adds no arguments of its own to its base bundle.
 */
package com.garladex.seller.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.garladex.seller.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Inflates f_car_info, binds the annotated views and then runs init;
 * create it with builder().
 */
public final class CarInfoFragment_
    extends CarInfoFragment
    implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ must run while this fragment's notifier is current, since the static registration
        // adds to whichever notifier is current.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Yields null before the view exists and once onDestroyView has cleared contentView_.
        return (T) (contentView_ == null ? null : contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // The view is not attached here; the fragment manager adds the returned view to the
            // container.
            contentView_ = inflater.inflate(R.layout.f_car_info, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // The fields are bound again on the next onViewCreated, so clearing them here only drops
        // references to the destroyed views.
        rvItems = null;
        progressBar = null;
    }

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
        rvItems = ((RecyclerView) hasViews.internalFindViewById(R.id.f_car_info_rv_items));
        progressBar = ((ProgressBar) hasViews.internalFindViewById(R.id.f_car_info_pb));
        // init runs after both views are bound, once per view creation.
        init();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, CarInfoFragment> {

        @Override
        public CarInfoFragment build() {
            CarInfoFragment_ fragment_ = new CarInfoFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
