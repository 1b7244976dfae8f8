/*
 * Hosts the quotation screen with price texts, a terms checkbox, an error text and a send action.
 * onCreate registers this fragment with its own notifier through init_, and onCreateView supplies
 * the view. onViewCreated fires the notifier, whose onViewChanged binds twelve views, routes send
 * taps to clickListener and then calls init. onDestroyView nulls the same twelve fields, and
 * build() attaches the builder's args to a new instance.
 */
package com.garladex.seller.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.garladex.seller.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Inflates f_quotation, binds the annotated views, wires the send click and then runs init;
 * create it with builder().
 */
public final class QuotationFragment_
    extends QuotationFragment
    implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installing this notifier as the current one is what lets init_ register into it. The
        // previous notifier is put back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null whenever no view exists rather than throwing.
        return (T) (contentView_ == null ? null : contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Inflated only when the superclass gives no view, and unattached because the fragment
        // system adds it to the container.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.f_quotation, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releasing every view reference lets the old hierarchy be freed while the fragment lives
        // without a view. The fields stay null until rebinding.
        contentView_ = null;
        cbTerms = null;
        tvPriceDealers = null;
        tvPriceFIPE = null;
        tvPriceMax = null;
        tvPriceMin = null;
        tvInfo = null;
        vgPriceContainer = null;
        tvAcceptTerms = null;
        tvError = null;
        tvSend = null;
        tvTitle1 = null;
        tvTitle2 = null;
    }

    /**
     * Runs while this fragment's notifier is current, so the registration reaches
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
        cbTerms = ((CheckBox) hasViews.internalFindViewById(R.id.f_quotation_cb_terms));
        tvPriceDealers = ((TextView) hasViews.internalFindViewById(R.id.f_quotation_tv_price_dealers));
        tvPriceFIPE = ((TextView) hasViews.internalFindViewById(R.id.f_quotation_tv_price_fipe));
        tvPriceMax = ((TextView) hasViews.internalFindViewById(R.id.f_quotation_tv_price_max));
        tvPriceMin = ((TextView) hasViews.internalFindViewById(R.id.f_quotation_tv_price_min));
        tvInfo = ((TextView) hasViews.internalFindViewById(R.id.f_quotation_tv_info));
        vgPriceContainer = ((ViewGroup) hasViews.internalFindViewById(R.id.f_quotation_ll_price_container));
        tvAcceptTerms = ((TextView) hasViews.internalFindViewById(R.id.f_quotation_tv_accept_terms));
        tvError = ((TextView) hasViews.internalFindViewById(R.id.f_quotation_tv_error));
        tvSend = ((TextView) hasViews.internalFindViewById(R.id.f_quotation_tv_send));
        tvTitle1 = ((TextView) hasViews.internalFindViewById(R.id.f_quotation_tv_title1));
        tvTitle2 = ((TextView) hasViews.internalFindViewById(R.id.f_quotation_tv_title2));
        // The send view is looked up again for its listener. It has the same id as tvSend, so taps
        // on tvSend reach clickListener.
        View tvSendView = hasViews.internalFindViewById(R.id.f_quotation_tv_send);
        // A layout without the send view gets no listener instead of a crash.
        if (tvSendView != null) {
            tvSendView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    QuotationFragment_.this.clickListener(view);
                }
            });
        }
        // init comes after binding and listener setup, so it can read any field above. It reruns
        // for each new view.
        init();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, QuotationFragment> {

        @Override
        public QuotationFragment build() {
            QuotationFragment_ fragment_ = new QuotationFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
