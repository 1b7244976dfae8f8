/*
 * Hosts a slot picker fed by a map of slot lists and a minDay and maxDay range passed as
 * arguments. builder() writes the three values into a Bundle and build() attaches it to a new
 * instance. onCreate, through init_, registers this fragment with its own notifier and copies the
 * arguments into fields before the superclass runs. onViewCreated then fires onViewChanged, which
 * binds slotPicker and calls init.
 */
package com.garladex.seller.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garladex.seller.R;
import com.garladex.seller.data.models.Slot;
import com.garladex.seller.ui.widgets.SlotPicker;

import java.util.HashMap;
import java.util.LinkedList;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Reads the slots, minDay and maxDay arguments, inflates f_schedule_slot,
 * binds the picker and then runs init; create it with builder().
 */
public final class ScheduleSlotFragment_
    extends ScheduleSlotFragment
    implements HasViews, OnViewChangedListener {

    /**
     * These keys tie the builder setters to injectFragmentArguments_. A mismatch leaves the field
     * unset with no error.
     */
    public static final String SLOTS_ARG = "slots";
    public static final String MIN_DAY_ARG = "minDay";
    public static final String MAX_DAY_ARG = "maxDay";

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Making this notifier current before init_ lets its registration land in
        // onViewChangedNotifier_. The prior one is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Null when no view exists, so lookups outside the view's lifetime return null.
        return (T) (contentView_ == null ? null : contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Inflation is the fallback when the superclass supplies no view. attachToRoot is false
        // because the fragment system adds it.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.f_schedule_slot, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        slotPicker = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Arguments are copied here, ahead of super.onCreate and init, so both see slots, minDay
        // and maxDay.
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
        slotPicker = ((SlotPicker) hasViews.internalFindViewById(R.id.f_schedule_slot_slotpicker));
        // init runs after slotPicker is bound, and again every time the view is recreated.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            // Each field is set only when its key is present. An omitted minDay or maxDay keeps
            // the field's current value rather than getInt's default of 0.
            if (args_.containsKey(SLOTS_ARG)) {
                slots = (HashMap<String, LinkedList<Slot>>) args_.getSerializable(SLOTS_ARG);
            }
            if (args_.containsKey(MIN_DAY_ARG)) {
                minDay = args_.getInt(MIN_DAY_ARG);
            }
            if (args_.containsKey(MAX_DAY_ARG)) {
                maxDay = args_.getInt(MAX_DAY_ARG);
            }
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, ScheduleSlotFragment> {

        public FragmentBuilder_ slots(HashMap<String, LinkedList<Slot>> slots) {
            args.putSerializable(SLOTS_ARG, slots);
            return this;
        }

        public FragmentBuilder_ minDay(int minDay) {
            args.putInt(MIN_DAY_ARG, minDay);
            return this;
        }

        public FragmentBuilder_ maxDay(int maxDay) {
            args.putInt(MAX_DAY_ARG, maxDay);
            return this;
        }

        @Override
        public ScheduleSlotFragment build() {
            ScheduleSlotFragment_ fragment_ = new ScheduleSlotFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
