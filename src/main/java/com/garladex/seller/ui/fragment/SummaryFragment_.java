/*
 * Fills SummaryFragment's fields from the fragment arguments and from its inflated layout, then
 * hands over to init. The builder writes venue, seller, isAtHome and slot into a Bundle under the
 * *_ARG keys, and onCreate copies the keys that are present into fields before super.onCreate
 * runs. onCreateView inflates f_summary unless the superclass already returned a view.
 * onViewCreated fires onViewChanged, which looks up five views in that content view and calls
 * init, and onDestroyView clears the view references again.
 */
package com.garladex.seller.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garladex.seller.R;
import com.garladex.seller.data.models.Seller;
import com.garladex.seller.data.models.Slot;
import com.garladex.seller.data.models.VenuesResponse;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Reads the venue, seller, isAtHome and slot arguments, inflates f_summary, binds
 * the views and then runs init; create it with builder().
 */
public final class SummaryFragment_
    extends SummaryFragment
    implements HasViews, OnViewChangedListener {

    /**
     * These keys are shared by the builder setters and injectFragmentArguments_, so the writer and
     * the reader of each argument always agree on its key.
     */
    public static final String VENUE_ARG = "venue";
    public static final String SELLER_ARG = "seller";
    public static final String IS_AT_HOME_ARG = "isAtHome";
    public static final String SLOT_ARG = "slot";

    /**
     * Belongs to this fragment; only listeners registered while it is installed as the current
     * notifier are called from onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installing this notifier as the static current one makes registerOnViewChangedListener
        // in init_ add to it, and restoring the returned previous notifier afterwards leaves the
        // earlier one in place for whoever installed it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Arguments are injected before super.onCreate, so SummaryFragment.onCreate already sees
        // venue, seller, isAtHome and slot.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Gives null before onCreateView and after onDestroyView, so a lookup at those times
        // leaves its field null; the cast is unchecked, so a wrong view type fails only at the
        // caller's cast.
        return (T) (contentView_ == null ? null : contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the superclass takes precedence and f_summary is inflated only when it
        // returns null; attachToRoot is false because the fragment manager adds the returned view
        // to the container itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.f_summary, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the content view and the bound views keeps the destroyed view tree from being
        // held; the fields stay null until the next onViewChanged binds them again.
        contentView_ = null;
        tvName = null;
        tvAddress = null;
        vgAddress = null;
        tvDate = null;
        tvEmail = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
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
        // An id missing from the layout leaves its field null without error; init runs only after
        // all five fields are assigned.
        tvName = ((TextView) hasViews.internalFindViewById(R.id.f_summary_tv_name));
        tvAddress = ((TextView) hasViews.internalFindViewById(R.id.f_summary_tv_address));
        vgAddress = ((ViewGroup) hasViews.internalFindViewById(R.id.f_summary_ll_address));
        tvDate = ((TextView) hasViews.internalFindViewById(R.id.f_summary_tv_date));
        tvEmail = ((TextView) hasViews.internalFindViewById(R.id.f_summary_tv_email));
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // Without arguments, or with a key absent, the field keeps its current value; for example,
        // builder().isAtHome(true).build() sets only isAtHome, and venue, seller and slot stay
        // unchanged.
        if (args_ != null) {
            if (args_.containsKey(VENUE_ARG)) {
                venue = (VenuesResponse) args_.getSerializable(VENUE_ARG);
            }
            if (args_.containsKey(SELLER_ARG)) {
                seller = (Seller) args_.getSerializable(SELLER_ARG);
            }
            if (args_.containsKey(IS_AT_HOME_ARG)) {
                isAtHome = args_.getBoolean(IS_AT_HOME_ARG);
            }
            if (args_.containsKey(SLOT_ARG)) {
                slot = (Slot) args_.getSerializable(SLOT_ARG);
            }
        }
    }

    /**
     * Each setter writes one argument into args and returns this so calls chain; build wraps the
     * collected args into a new SummaryFragment_, returned as its SummaryFragment type.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, SummaryFragment> {

        public FragmentBuilder_ venue(VenuesResponse venue) {
            args.putSerializable(VENUE_ARG, venue);
            return this;
        }

        public FragmentBuilder_ seller(Seller seller) {
            args.putSerializable(SELLER_ARG, seller);
            return this;
        }

        public FragmentBuilder_ isAtHome(boolean isAtHome) {
            args.putBoolean(IS_AT_HOME_ARG, isAtHome);
            return this;
        }

        public FragmentBuilder_ slot(Slot slot) {
            args.putSerializable(SLOT_ARG, slot);
            return this;
        }

        @Override
        public SummaryFragment build() {
            SummaryFragment_ fragment_ = new SummaryFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
