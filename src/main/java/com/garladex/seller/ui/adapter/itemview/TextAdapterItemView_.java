/*
 * Completes the annotated text row. The constructor registers this object with a private notifier
 * via init_, and build calls onFinishInflate, which inflates text_item_view into this view once
 * and fires the notifier. onViewChanged then assigns tvText. When the layout holds a
 * text_itemview_ll_container, it also routes taps on it to the parent's containerClick. Until
 * onFinishInflate has run, tvText is null.
 */
package com.garladex.seller.ui.adapter.itemview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garladex.seller.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Adds layout inflation, field binding and click wiring to the annotated text row; create it with
 * build.
 */
public final class TextAdapterItemView_
    extends TextAdapterItemView
    implements HasViews, OnViewChangedListener {

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public TextAdapterItemView_(Context context) {
        super(context);
        init_();
    }

    public static TextAdapterItemView build(Context context) {
        TextAdapterItemView_ instance = new TextAdapterItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Passing this as root adds the layout's views as children of this row instead of
            // returning a separate tree.
            inflate(getContext(), R.layout.text_item_view, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // The parent's onFinishInflate runs after binding, so it already sees tvText set.
        super.onFinishInflate();
    }

    private void init_() {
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
        tvText = ((TextView) hasViews.internalFindViewById(R.id.text_iv_tv_text));
        View view = hasViews.internalFindViewById(R.id.text_itemview_ll_container);
        // A layout without the container view simply gets no click handler instead of a
        // NullPointerException.
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TextAdapterItemView_.this.containerClick();
                }
            });
        }
    }

}
