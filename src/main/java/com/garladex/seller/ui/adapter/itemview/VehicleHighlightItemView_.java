/*
 * Finishes the annotated highlight row. Construction registers this object with a private notifier
 * through init_. build then calls onFinishInflate, which inflates the layout into this view on the
 * first call only and fires the notifier. onViewChanged assigns tvName, tvValue and ivIcon, and
 * sends clicks on the optional text_itemview_ll_container view to containerClick. build is the
 * expected entry point, since it is what triggers that first onFinishInflate.
 */
package com.garladex.seller.ui.adapter.itemview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garladex.seller.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Inflates vehicle_highlight_item_view and binds its views and container click; create instances
 * through build.
 */
public final class VehicleHighlightItemView_
    extends VehicleHighlightItemView
    implements HasViews, OnViewChangedListener {

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public VehicleHighlightItemView_(Context context) {
        super(context);
        init_();
    }

    public static VehicleHighlightItemView build(Context context) {
        // The constructor alone leaves the row empty; the onFinishInflate call here loads the
        // layout and binds the fields.
        VehicleHighlightItemView_ instance = new VehicleHighlightItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.vehicle_highlight_item_view, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Searches only this row and its descendants, so ids belonging to other rows are not
        // found.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvName = ((TextView) hasViews.internalFindViewById(R.id.highlight_itv_tv_name));
        tvValue = ((TextView) hasViews.internalFindViewById(R.id.highlight_itv_tv_value));
        ivIcon = ((ImageView) hasViews.internalFindViewById(R.id.highlight_itv_iv_icon));
        View vgContainer = hasViews.internalFindViewById(R.id.text_itemview_ll_container);
        if (vgContainer != null) {
            vgContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Calls containerClick on the outer row instance, not on the child view that
                    // was tapped.
                    VehicleHighlightItemView_.this.containerClick();
                }
            });
        }
    }

}
