/*
 * Shows one time of day as a row of seven day squares, each marking a slot at that time as full,
 * bookable, chosen or unavailable. bind sorts the row's slots, asks the listener for the first day
 * shown, and walks seven consecutive days, passing the first slot found for each day to
 * setSlotEnabled. That method sets the square's state and tags it with an InnerSlot. onClick reads
 * the tag back to tell the listener whether a free or an unavailable square was tapped. A listener
 * must be set before bind, since bind calls getMinDay on it.
 */
package com.garladex.seller.ui.adapter.itemview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garladex.seller.R;
import com.garladex.seller.data.models.Slot;
import com.garladex.seller.data.models.comparators.SlotComparator;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.Predicate;
import org.joda.time.DateTime;

@EViewGroup(R.layout.slots_item_view)
public class SlotsAdapterItemView extends BaseItemView<Slot.SlotsPerTime> {

    @ViewById(R.id.slots_itv_tv_time)
    TextView tvTime;

    @ViewById(R.id.slots_itv_ll_container)
    ViewGroup vgContainer;

    @ViewById(R.id.slots_itv_ll_square1)
    ViewGroup vgSquare1;
    @ViewById(R.id.slots_itv_ll_square2)
    ViewGroup vgSquare2;
    @ViewById(R.id.slots_itv_ll_square3)
    ViewGroup vgSquare3;
    @ViewById(R.id.slots_itv_ll_square4)
    ViewGroup vgSquare4;
    @ViewById(R.id.slots_itv_ll_square5)
    ViewGroup vgSquare5;
    @ViewById(R.id.slots_itv_ll_square6)
    ViewGroup vgSquare6;
    @ViewById(R.id.slots_itv_ll_square7)
    ViewGroup vgSquare7;

    SlotsAdapterItemviewListeners mListener;
    /**
     * Own copy of the bound entity, returned by getItem and sent by containerClick; it stays null
     * until bind.
     */
    private Slot.SlotsPerTime mItem;

    public SlotsAdapterItemView(Context context) {
        super(context);
        LinearLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);
    }

    @Click(R.id.text_itemview_ll_container)
    public void containerClick() {
        if (mListener != null) {
            mListener.onItemClick(mItem);
        }
    }

    public void setListener(SlotsAdapterItemviewListeners mListener) {
        this.mListener = mListener;
    }

    @Override
    public void bind(Slot.SlotsPerTime entity) {
        this.mItem = entity;
        tvTime.setText(mItem.getSlotTime());

        Collections.sort(mItem.getSlots(), new SlotComparator());
        int ix = 1;
        // Starting from today's calendar with only the day of month replaced keeps the current
        // month, and add rolls over month ends: with a minimum day of 29 in a 30-day month, the
        // seven days are 29, 30, 1, 2, 3, 4 and 5.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, mListener.getMinDay());
        // Runs seven times; the loop variable only counts, while the calendar supplies each day.
        for (int a = mListener.getMinDay(); a <= mListener.getMinDay() + 6; a++) {
            List<Slot> slotsTemp = new ArrayList<>(mItem.getSlots());
            final int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
            CollectionUtils.filter(slotsTemp, new Predicate<Slot>() {
                @Override
                public boolean evaluate(Slot object) {
                    return object.getDayOfMonth() == dayOfMonth;
                }
            });

            // After sorting with SlotComparator, the first slot of the day in that order is the
            // one shown.
            Slot slot = slotsTemp.isEmpty() ? null : slotsTemp.get(0);
            // A slot is enabled only while its start time is still after now; a missing slot is
            // neither enabled nor full.
            boolean isEnabled = !slotsTemp.isEmpty() && slot != null && slot.getStartTime() > DateTime.now()
                    .getMillis();

            setSlotEnabled(isEnabled, !slotsTemp.isEmpty() && slot != null && slot.getSlots() == 0, ix, slot);
            ix++;
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
    }

    private void setSlotEnabled(boolean isEnabled, boolean isFull, int ix, Slot slot) {
        // ix runs from 1 to 7, so container children 1 to 7 are updated and child 0 is left alone;
        // a child that is not a ViewGroup is skipped and gets no tag.
        View v = vgContainer.getChildAt(ix);
        if (v instanceof ViewGroup) {
            // Example: a past slot with 0 places has isEnabled false and isFull true, so it is not
            // selectable and shows the disabled view.
            boolean isSelectable = isEnabled && !isFull;
            v.setTag(R.id.slot_tag, new InnerSlot(slot, isSelectable, ix));

            View fullView = ((ViewGroup) v).getChildAt(0);
            View addView = ((ViewGroup) v).getChildAt(1);
            View checkView = ((ViewGroup) v).getChildAt(2);
            View disabledView = ((ViewGroup) v).getChildAt(3);

            // Every state view is hidden first so exactly one shows after the checks, even on a
            // recycled row.
            if (checkView != null && disabledView != null && addView != null && fullView != null) {
                checkView.setVisibility(GONE);
                disabledView.setVisibility(GONE);
                addView.setVisibility(GONE);
                fullView.setVisibility(GONE);

                if (isFull && isEnabled) {
                    fullView.setVisibility(VISIBLE);
                } else {
                    log.d((slot != null ? slot.getStartTime() : "-") + " : " + isEnabled);
                    if (!isEnabled) {
                        disabledView.setVisibility(VISIBLE);
                    } else if (slot != null && slot.isSelected()) {
                        checkView.setVisibility(VISIBLE);
                    } else {
                        // Reaching here means the slot is enabled, hence non-null, and not
                        // selected, so the add view shows.
                        addView.setVisibility((slot != null && !slot.isSelected()) ? VISIBLE : GONE);
                    }
                }
            }
        }
    }

    @Click({R.id.slots_itv_ll_square1, R.id.slots_itv_ll_square2, R.id.slots_itv_ll_square3, R.id.slots_itv_ll_square4, R.id.slots_itv_ll_square5, R
            .id.slots_itv_ll_square6, R.id.slots_itv_ll_square7})
    public void onClick(View v) {
        SlotsAdapterItemView.InnerSlot slot = null;
        // A square without a tag, such as one bind has not reached, ignores the tap.
        if (v.getTag(R.id.slot_tag) != null) {
            slot = (SlotsAdapterItemView.InnerSlot) v.getTag(R.id.slot_tag);
        }
        if (slot != null) {
            if (!slot.isEnabled()) {
                mListener.onClickDisabledSlot();
            } else {
                mListener.onSelectSlot(this, slot);
            }
        }
    }

    public static class InnerSlot {
        Slot slot;
        boolean isEnabled;
        int index;

        public InnerSlot(Slot slot, boolean isEnabled, int index) {
            this.slot = slot;
            this.isEnabled = isEnabled;
            this.index = index;
        }

        public Slot getSlot() {
            return slot;
        }

        public void setSlot(Slot slot) {
            this.slot = slot;
        }

        public boolean isEnabled() {
            return isEnabled;
        }

        public void setEnabled(boolean enabled) {
            isEnabled = enabled;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }
    }

    public interface SlotsAdapterItemviewListeners {
        int getMinDay();

        int getMaxDay();

        void onItemClick(Slot.SlotsPerTime slotsPerTime);

        void onClickDisabledSlot();

        void onSelectSlot(SlotsAdapterItemView slotsAdapterItemView, InnerSlot slot);
    }

    public Slot.SlotsPerTime getItem() {
        return mItem;
    }
}
