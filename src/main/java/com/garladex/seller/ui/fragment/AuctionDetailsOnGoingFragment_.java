/*
 * Completes the annotated auction detail fragment across the fragment lifecycle. onCreate
 * registers this fragment with its own notifier and copies the auctionInfo argument into the
 * parent field before the parent's onCreate runs. onCreateView keeps the parent's view or inflates
 * the layout. onViewCreated fires the notifier, so onViewChanged binds sixteen view fields,
 * attaches one shared click listener to three views and calls init. onDestroyView nulls the root
 * and every one of those fields, and builder() creates instances carrying the argument bundle.
 */
package com.garladex.seller.ui.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.garladex.seller.R;
import com.garladex.seller.data.models.AuctionInfo;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Inflates f_inspection_details_ongoing, binds the annotated views and clicks, reads the
 * auctionInfo argument and then runs init.
 */
public final class AuctionDetailsOnGoingFragment_
        extends AuctionDetailsOnGoingFragment
        implements HasViews, OnViewChangedListener {

    /**
     * Bundle key shared by the builder's auctionInfo setter and the read in onCreate, so both
     * sides must use this constant.
     */
    public static final String AUCTION_INFO_ARG = "auctionInfo";

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Registration happens while this fragment's notifier is current, so onViewChanged is tied
        // to this notifier alone.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Bundle args_ = getArguments();
        // When there are no arguments or the key is absent, auctionInfo keeps whatever value the
        // parent gave it; a stored value of another type would make the cast throw.
        if (args_ != null && args_.containsKey(AUCTION_INFO_ARG)) {
            auctionInfo = (AuctionInfo) args_.getSerializable(AUCTION_INFO_ARG);
        }
        // Runs after the argument is read, so the parent's onCreate already sees auctionInfo.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, so lookups made outside that
        // span find nothing.
        return (T) (contentView_ == null ? null : contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            contentView_ = inflater.inflate(R.layout.f_inspection_details_ongoing, container, false);
        }
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs only after onCreateView has stored contentView_, which the lookups in onViewChanged
        // depend on.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the root and fields drops references to the destroyed views while the fragment
        // instance lives on, for example on the back stack; they are bound again on the next
        // onViewCreated.
        contentView_ = null;
        ivArrowPicLeft = null;
        lineChart = null;
        tvMake = null;
        tvRemainingTime = null;
        vgPictureContainer = null;
        vpPictures = null;
        ivArrowPicRight = null;
        vgInspectionProgress = null;
        vInspectionPercentage = null;
        tvInspectionPercentage = null;
        tvLojasOnline = null;
        ivInspectionDone = null;
        tvLojasAmount = null;
        tvLojasMadeBids = null;
        tvBidsAmount = null;
        tvLojasWatched = null;
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        ivArrowPicLeft = (ImageView) hasViews.internalFindViewById(R.id.f_inspection_details_ongoing_iv_arrow_pic_left);
        lineChart = (LineChart) hasViews.internalFindViewById(R.id.f_inspection_details_ongoing_chart);
        tvMake = (TextView) hasViews.internalFindViewById(R.id.f_inspection_details_ongoing_tv_make);
        tvRemainingTime = (TextView) hasViews.internalFindViewById(R.id.f_inspection_details_ongoing_tv_remaining_time);
        vgPictureContainer = (ViewGroup) hasViews.internalFindViewById(R.id.f_inspection_details_ongoing_rl_picture_container);
        vpPictures = (ViewPager) hasViews.internalFindViewById(R.id.f_inspection_details_ongoing_vp);
        ivArrowPicRight = (ImageView) hasViews.internalFindViewById(R.id.f_inspection_details_ongoing_iv_arrow_pic_right);
        vgInspectionProgress = (ViewGroup) hasViews.internalFindViewById(R.id.f_inspection_details_ongoing_ll_progress);
        vInspectionPercentage = hasViews.internalFindViewById(R.id.f_inspection_details_ongoing_v_percent);
        tvInspectionPercentage = (TextView) hasViews.internalFindViewById(R.id.f_inspection_details_ongoing_tv_inspection_percent);
        tvLojasOnline = (TextView) hasViews.internalFindViewById(R.id.f_inspection_details_ongoing_tv_lojas_online);
        ivInspectionDone = (ImageView) hasViews.internalFindViewById(R.id.f_inspection_details_ongoing_iv_inspection_done);
        tvLojasAmount = (TextView) hasViews.internalFindViewById(R.id.f_inspection_details_ongoing_tv_lojas_amount);
        tvLojasMadeBids = (TextView) hasViews.internalFindViewById(R.id.f_inspection_details_ongoing_tv_lojas_made_bids);
        tvBidsAmount = (TextView) hasViews.internalFindViewById(R.id.f_inspection_details_ongoing_tv_bids_amount);
        tvLojasWatched = (TextView) hasViews.internalFindViewById(R.id.f_inspection_details_ongoing_tv_lojas_watched);
        // One listener serves all three clickable views and passes the tapped view to the parent's
        // onClick.
        View.OnClickListener onClick_ = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AuctionDetailsOnGoingFragment_.this.onClick(view);
            }
        };
        // The arrow clicks are taken on their enclosing layouts, not on the arrow ImageViews bound
        // above.
        int[] clickIds_ = {R.id.f_inspection_details_ongoing_vp,
                R.id.f_inspection_details_ongoing_ll_arrow_pic_left,
                R.id.f_inspection_details_ongoing_ll_arrow_pic_right};
        for (int id : clickIds_) {
            View view = hasViews.internalFindViewById(id);
            if (view != null) {
                view.setOnClickListener(onClick_);
            }
        }
        // init runs last, after every field is bound and every click is wired, and runs again each
        // time the view is recreated.
        init();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, AuctionDetailsOnGoingFragment> {

        @Override
        public AuctionDetailsOnGoingFragment build() {
            AuctionDetailsOnGoingFragment_ fragment_ = new AuctionDetailsOnGoingFragment_();
            // args is the bundle filled by setters such as auctionInfo, so those setters must be
            // called before build.
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ auctionInfo(AuctionInfo auctionInfo) {
            args.putSerializable(AUCTION_INFO_ARG, auctionInfo);
            return this;
        }
    }
}
