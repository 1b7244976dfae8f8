/*
 * Inflates the w_slot_picker layout into the widget once, then binds the four views and runs
 * SlotPicker.init. Each constructor registers this instance for view-change callbacks on its own
 * notifier. onFinishInflate inflates the layout and fires the notifier, which sets the view fields
 * and calls init. The build methods create the widget in code and call onFinishInflate themselves.
 */
package com.garladex.seller.ui.widgets;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garladex.seller.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SlotPicker_
        extends SlotPicker
        implements HasViews, OnViewChangedListener {

    /**
     * Guards against a second inflation when onFinishInflate runs more than once.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();


    public SlotPicker_(Context context) {
        super(context);
        init_();
    }

    public SlotPicker_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static SlotPicker build(Context context) {
        SlotPicker_ instance = new SlotPicker_(context);
        // Code-built instances never pass through XML inflation, so the layout is inflated and
        // bound here.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.w_slot_picker, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swapping in this instance's notifier attaches the registration to it. Restoring the
        // previous one leaves other views' registrations untouched.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static SlotPicker build(Context context, AttributeSet attrs) {
        SlotPicker_ instance = new SlotPicker_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The unchecked cast returns the view as whatever type the caller asks for.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        rvItems = ((RecyclerView) hasViews.internalFindViewById(R.id.w_slot_picker_rv_items));
        vgDaysNumber = ((ViewGroup) hasViews.internalFindViewById(R.id.w_slot_picker_ll_day_number));
        vgDaysText = ((ViewGroup) hasViews.internalFindViewById(R.id.w_slot_picker_ll_day_text));
        tvSubmit = ((TextView) hasViews.internalFindViewById(R.id.w_slot_picker_tv_submit));
        // init runs only after every field is bound, so its uses of rvItems and tvSubmit find
        // views.
        init();
    }

}
