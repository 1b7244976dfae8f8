/*
 * Concrete SlotsAdapterItemView that inflates its layout and connects the annotated fields and
 * click handlers. build creates an instance from code and calls onFinishInflate at once; when the
 * view is inflated from XML, the framework makes that call. The first onFinishInflate inflates the
 * layout and notifies this view. Its onViewChanged then fills the fields, routes clicks on the
 * seven squares to onClick and routes clicks on the container id to containerClick.
 */
package com.garladex.seller.ui.adapter.itemview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garladex.seller.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SlotsAdapterItemView_
    extends SlotsAdapterItemView
    implements HasViews, OnViewChangedListener {

    /**
     * Set on the first onFinishInflate so a later call, from the framework after build, does not
     * add the layout a second time.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public SlotsAdapterItemView_(Context context) {
        super(context);
        init_();
    }

    /**
     * Returns the base type; callers get a view whose fields are already filled and that can be
     * bound at once, provided a listener is set first.
     */
    public static SlotsAdapterItemView build(Context context) {
        SlotsAdapterItemView_ instance = new SlotsAdapterItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.slots_item_view, this);
            // Fields are filled only after the inflate call, because the lookup searches the
            // children just added.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // The parent method still runs on every call, including the guarded ones.
        super.onFinishInflate();
    }

    private void init_() {
        // Registration happens against this view's own notifier, then the previous global one is
        // restored, so notifyViewChanged later reaches only this instance.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a caller asking for the wrong view type fails with ClassCastException
        // where the result is assigned.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is filled by id; an id missing from the layout leaves its field null.
        vgSquare7 = ((ViewGroup) hasViews.internalFindViewById(R.id.slots_itv_ll_square7));
        vgContainer = ((ViewGroup) hasViews.internalFindViewById(R.id.slots_itv_ll_container));
        vgSquare4 = ((ViewGroup) hasViews.internalFindViewById(R.id.slots_itv_ll_square4));
        vgSquare1 = ((ViewGroup) hasViews.internalFindViewById(R.id.slots_itv_ll_square1));
        vgSquare6 = ((ViewGroup) hasViews.internalFindViewById(R.id.slots_itv_ll_square6));
        vgSquare5 = ((ViewGroup) hasViews.internalFindViewById(R.id.slots_itv_ll_square5));
        vgSquare2 = ((ViewGroup) hasViews.internalFindViewById(R.id.slots_itv_ll_square2));
        vgSquare3 = ((ViewGroup) hasViews.internalFindViewById(R.id.slots_itv_ll_square3));
        tvTime = ((TextView) hasViews.internalFindViewById(R.id.slots_itv_tv_time));
        if (vgSquare1 != null) {
            // Each square passes itself to onClick, which reads the InnerSlot tag from the tapped
            // view.
            vgSquare1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SlotsAdapterItemView_.this.onClick(view);
                }
            });
        }
        if (vgSquare2 != null) {
            vgSquare2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SlotsAdapterItemView_.this.onClick(view);
                }
            });
        }
        if (vgSquare3 != null) {
            vgSquare3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SlotsAdapterItemView_.this.onClick(view);
                }
            });
        }
        if (vgSquare4 != null) {
            vgSquare4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SlotsAdapterItemView_.this.onClick(view);
                }
            });
        }
        if (vgSquare5 != null) {
            vgSquare5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SlotsAdapterItemView_.this.onClick(view);
                }
            });
        }
        if (vgSquare6 != null) {
            vgSquare6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SlotsAdapterItemView_.this.onClick(view);
                }
            });
        }
        if (vgSquare7 != null) {
            vgSquare7.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SlotsAdapterItemView_.this.onClick(view);
                }
            });
        }
        // If this id is absent from the layout, no container click handler is attached and
        // containerClick never runs.
        View view = hasViews.internalFindViewById(R.id.text_itemview_ll_container);
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SlotsAdapterItemView_.this.containerClick();
                }
            });
        }
    }

}
