/*
 * Pairs with the annotated parent row. The constructor registers this object through init_, and
 * build's call to onFinishInflate inflates the layout as children of this view once. It then fires
 * the private notifier, so onViewChanged assigns tvValue, ivIcon and ivImage. No click handlers
 * are bound here, and the fields stay null until that first onFinishInflate.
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
 * Inflates inspection_detail_itemview and binds its views; create instances through build.
 */
public final class InspectionDetailItemView_
    extends InspectionDetailItemView
    implements HasViews, OnViewChangedListener {

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public InspectionDetailItemView_(Context context) {
        super(context);
        init_();
    }

    public static InspectionDetailItemView build(Context context) {
        InspectionDetailItemView_ instance = new InspectionDetailItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // Only the first call inflates; later calls skip straight to the parent, so the children
        // are not added twice.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.inspection_detail_itemview, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Temporarily makes this instance's notifier current so the static registration lands on
        // it, then puts the earlier one back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked; an id whose view has a different type fails with
        // ClassCastException where the result is assigned.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvValue = ((TextView) hasViews.internalFindViewById(R.id.itv_inspection_detail_tv_value));
        ivIcon = ((ImageView) hasViews.internalFindViewById(R.id.itv_inspection_detail_iv_icon));
        ivImage = ((ImageView) hasViews.internalFindViewById(R.id.itv_inspection_detail_iv_img));
    }

}
