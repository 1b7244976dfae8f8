/*
 * Shows nine consecutive days as two rows of labels, numbers and short weekday names, above a list
 * of time slots. The host feeds it through setDays, setMinMaxDays and setSlots, and registers a
 * listener with setListener. Selection flows from the adapter into mSlot. The submit view passes
 * mSlot to the listener only after a slot has been chosen, and does nothing before that.
 */
package com.garladex.seller.ui.widgets;

import android.content.Context;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garladex.seller.R;
import com.garladex.seller.Seller;
import com.garladex.seller.data.models.Slot;
import com.garladex.seller.ui.adapter.SlotsRecyclerAdapter;

import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.w_slot_picker)
public class SlotPicker extends LinearLayout {

    @ViewById(R.id.w_slot_picker_rv_items)
    RecyclerView rvItems;
    @ViewById(R.id.w_slot_picker_ll_day_number)
    ViewGroup vgDaysNumber;
    @ViewById(R.id.w_slot_picker_ll_day_text)
    ViewGroup vgDaysText;
    @ViewById(R.id.w_slot_picker_tv_submit)
    TextView tvSubmit;

    private LinearLayoutManager mLlm;
    private SlotsRecyclerAdapter mAdapter;

    /**
     * Filled by setDays with one entry per shown day, in date order.
     */
    private CalendarDay[] days = new CalendarDay[10];
    /**
     * mMinDay and mMaxDay are not read here. The adapter pulls them through getMinDay and
     * getMaxDay, so it sees whatever setMinMaxDays stored last.
     */
    private int mMinDay;
    private int mMaxDay;
    private SlotPickerListeners mListener;
    /**
     * Null until the adapter reports a selection. The submit click checks for null.
     */
    private Slot mSlot;

    public interface SlotPickerListeners {
        void onSlotSelected(Slot slot);
    }

    public SlotPicker(Context context) {
        super(context);
    }

    public SlotPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @AfterViews
    public void init() {
        mLlm = new LinearLayoutManager(Seller.getInstance());
        rvItems.setLayoutManager(mLlm);
        // With no item animator, row changes appear without animation.
        rvItems.setItemAnimator(null);
        mAdapter = new SlotsRecyclerAdapter(Seller.getInstance());
        // Stable ids let the RecyclerView match rows across updates by the adapter's ids.
        mAdapter.setHasStableIds(true);
        mAdapter.setListener(new SlotsRecyclerAdapter.SlotRecyclerAdapterListeners() {
            @Override
            public void onItemSelected(Slot.SlotsPerTime item) {
            }

            @Override
            public int getMaxDay() {
                return mMaxDay;
            }

            @Override
            public int getMinDay() {
                return mMinDay;
            }

            @Override
            public void onClickDisabledSlot() {
                Snackbar.make(rvItems, R.string.disabled_slot_click, Snackbar.LENGTH_SHORT).show();
            }

            @Override
            public void onSlotSelected(Slot slot) {
                mSlot = slot;
                // Submit gets the accent color once a slot exists. No path here resets it.
                tvSubmit.setBackgroundColor(Seller.getInstance().getResources().getColor(R.color.colorAccent));
            }
        });
        rvItems.setAdapter(mAdapter);
        tvSubmit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null && mSlot != null) {
                    mListener.onSlotSelected(mSlot);
                }
            }
        });
    }

    public void setListener(SlotPickerListeners listener) {
        mListener = listener;
    }

    public void setDays(Calendar calendar) {
        // This advances the caller's Calendar by nine days as it goes, so the caller's instance
        // ends nine days later. Starting on the 30th of a 31-day month gives the numbers 30, 31,
        // 1, 2 and so on; the names follow the default locale's short form.
        for (int dayIndex = 0; dayIndex < 9; dayIndex++) {
            String dayName = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault());
            days[dayIndex] = new CalendarDay(dayName, calendar.get(Calendar.DAY_OF_MONTH));
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        for (int i = 0; i < this.vgDaysNumber.getChildCount(); i++) {
            View v = this.vgDaysNumber.getChildAt(i);
            // Children that are not TextViews are skipped and get no label.
            if (v instanceof TextView) {
                ((TextView) v).setText(String.valueOf(days[i - 1].getDayOfMonth()));
            }
        }
        for (int i = 0; i < this.vgDaysText.getChildCount(); i++) {
            View v = this.vgDaysText.getChildAt(i);
            if (v instanceof TextView) {
                ((TextView) v).setText(String.valueOf(days[i - 1].getName()));
            }
        }
    }

    /**
     * A LinkedHashMap keeps insertion order, so the rows reach the adapter in the order the caller
     * built the map. Each key, a time string, becomes one SlotsPerTime with its slots.
     */
    public void setSlots(LinkedHashMap<String, LinkedList<Slot>> slotsByTime) {
        LinkedList<Slot.SlotsPerTime> slotsPerTimes = new LinkedList<>();
        Iterator it = slotsByTime.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, LinkedList<Slot>> pair = (Map.Entry) it.next();
            Slot.SlotsPerTime slotsPerTime = new Slot.SlotsPerTime(pair.getKey(), pair.getValue());
            slotsPerTimes.add(slotsPerTime);
        }
        mAdapter.addData(slotsPerTimes, null);
    }

    /**
     * Store only; the adapter reads these through the listener callbacks.
     */
    public void setMinMaxDays(int min, int max) {
        mMinDay = min;
        mMaxDay = max;
    }

    /**
     * Holds the label pair for one day column: the short weekday name and the day of month.
     */
    private class CalendarDay {
        private String name;
        private int dayOfMonth;

        public CalendarDay(String name, int dayOfMonth) {
            this.name = name;
            this.dayOfMonth = dayOfMonth;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getDayOfMonth() {
            return dayOfMonth;
        }

        public void setDayOfMonth(int dayOfMonth) {
            this.dayOfMonth = dayOfMonth;
        }
    }

}
