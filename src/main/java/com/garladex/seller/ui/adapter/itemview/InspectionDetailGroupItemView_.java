/*
 * Wires up a row view whose fields are declared in the parent class. The constructor runs init_,
 * which registers this object with its own notifier. build then calls onFinishInflate, which
 * inflates the layout into this view once and fires that notifier. As a result, onViewChanged
 * fills ivIcon, tvName and tvCount before the parent's onFinishInflate runs. A view made with the
 * plain constructor that never gets onFinishInflate keeps those fields null.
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
 * Inflates inspection_detail_group_itemview and binds its views; create instances through build.
 */
public final class InspectionDetailGroupItemView_
    extends InspectionDetailGroupItemView
    implements HasViews, OnViewChangedListener {

    /**
     * Guards against inflating the layout twice if onFinishInflate runs more than once.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public InspectionDetailGroupItemView_(Context context) {
        super(context);
        init_();
    }

    public static InspectionDetailGroupItemView build(Context context) {
        InspectionDetailGroupItemView_ instance = new InspectionDetailGroupItemView_(context);
        // A view built in code is not inflated from XML, so the framework never calls
        // onFinishInflate for it; this call is what loads the layout and binds the fields.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.inspection_detail_group_itemview, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // registerOnViewChangedListener is static and adds to whichever notifier is current. This
        // instance's notifier is therefore swapped in for the call and the previous one restored,
        // keeping other views' registrations apart.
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
        ivIcon = ((ImageView) hasViews.internalFindViewById(R.id.itv_inspection_detail_group_iv_icon));
        tvName = ((TextView) hasViews.internalFindViewById(R.id.itv_inspection_detail_group_tv_name));
        tvCount = ((TextView) hasViews.internalFindViewById(R.id.itv_inspection_detail_group_tv_count));
        // The layout has no text_itemview_ll_container, so the row's own click stays free for the
        // expandable adapter to expand or collapse the group.
        View vgContainer = hasViews.internalFindViewById(R.id.text_itemview_ll_container);
        if (vgContainer != null) {
            vgContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    InspectionDetailGroupItemView_.this.containerClick();
                }
            });
        }
    }

}
