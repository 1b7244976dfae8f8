/*
 * Concrete ScheduleAdapterItemView that inflates its layout and connects the annotated fields and
 * click handler. Code creates it through build, which inflates at once; when it is inflated from
 * XML the framework calls onFinishInflate instead. Either way the layout is inflated once, after
 * which onViewChanged fills the fields and wires the container click.
 */
package com.garladex.seller.ui.adapter.itemview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garladex.seller.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ScheduleAdapterItemView_
    extends ScheduleAdapterItemView
    implements HasViews, OnViewChangedListener {

    /**
     * Guards against inflating the layout twice when onFinishInflate runs from both build and the
     * framework.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ScheduleAdapterItemView_(Context context) {
        super(context);
        init_();
    }

    public static ScheduleAdapterItemView build(Context context) {
        ScheduleAdapterItemView_ instance = new ScheduleAdapterItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.schedule_item_view, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this view's own notifier only for the registration, then restores the previous
        // one, so the listener is tied to this instance and other views are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Ids missing from the layout leave their field null, and a null container gets no click
        // listener.
        vgContainer = ((ViewGroup) hasViews.internalFindViewById(R.id.schedule_item_ll_container));
        tvName = ((TextView) hasViews.internalFindViewById(R.id.schedule_item_shop_name));
        vgOverlay = ((ViewGroup) hasViews.internalFindViewById(R.id.schedule_itv_ll_overlay));
        ivPicture = ((ImageView) hasViews.internalFindViewById(R.id.schedule_itv_iv_picture));
        if (vgContainer != null) {
            vgContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ScheduleAdapterItemView_.this.containerClick();
                }
            });
        }
    }

}
