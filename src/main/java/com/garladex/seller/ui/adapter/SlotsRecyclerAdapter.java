/*
 * Lists time groups of slots, one SlotsAdapterItemView per Slot.SlotsPerTime, and tracks one
 * selected slot across all rows. A row click is passed on as onItemSelected. A slot tap clears the
 * previous selection, marks the new slot, redraws the list and reports the Slot through
 * onSlotSelected. Rows also ask the listener for the min and max day and report taps on disabled
 * slots, which happens without a null check, so a listener should be set before rows are bound and
 * used.
 */
package com.garladex.seller.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.garladex.seller.data.models.Slot;
import com.garladex.seller.ui.adapter.itemview.BaseItemView;
import com.garladex.seller.ui.adapter.itemview.SlotsAdapterItemView;
import com.garladex.seller.ui.adapter.itemview.SlotsAdapterItemView_;
import com.garladex.seller.ui.adapter.viewholder.ViewHolderWrapper;

import java.util.List;

import org.androidannotations.annotations.EBean;

@EBean
public class SlotsRecyclerAdapter extends BaseRecyclerViewAdapter<Slot.SlotsPerTime, BaseItemView> {
    private SlotRecyclerAdapterListeners mListener;
    private Context context;
    /**
     * The last chosen row and slot. Both are needed to clear that slot's flag when another slot is
     * picked.
     */
    private SlotsAdapterItemView mSelectedItem;
    private SlotsAdapterItemView.InnerSlot mSelectedSlot;

    public SlotsRecyclerAdapter(Context context){
        this.context = context;
    }

    @Override
    protected BaseItemView onCreateItemView(ViewGroup parent, int viewType) {
        return SlotsAdapterItemView_.build(context);
    }

    /**
     * Matches by id with ==. Returns null when the list is unset or nothing matches.
     */
    @Override
    public Slot.SlotsPerTime getItem(Slot.SlotsPerTime mItem) {
        if (items != null) {
            for (Slot.SlotsPerTime item : items) {
                if (item.getId() == mItem.getId())
                    return item;
            }
        }
        return null;
    }

    @Override
    public void onBindViewHolder(ViewHolderWrapper<BaseItemView> holder, int position) {
        Slot.SlotsPerTime item = items.get(position);
        SlotsAdapterItemView itemView = (SlotsAdapterItemView) holder.getView();
        itemView.setListener(new SlotsAdapterItemView.SlotsAdapterItemviewListeners() {
            @Override
            public void onItemClick(Slot.SlotsPerTime item) {
                if (mListener != null)
                    mListener.onItemSelected(item);
            }

            @Override
            public int getMinDay() {
                return mListener.getMinDay();
            }

            @Override
            public int getMaxDay() {
                return mListener.getMaxDay();
            }

            @Override
            public void onClickDisabledSlot() {
                mListener.onClickDisabledSlot();
            }

            @Override
            public void onSelectSlot(SlotsAdapterItemView itemView, SlotsAdapterItemView.InnerSlot slot) {
                // Clearing the old slot first keeps at most one slot flagged as selected. On the
                // first selection both fields are still null, so nothing is cleared.
                if(mSelectedItem != null && mSelectedSlot != null){
                    setItemSelected(mSelectedItem, mSelectedSlot, false);
                }

                setItemSelected(itemView, slot, true);
                // Redraws all rows so the old slot and the new slot both show their updated state.
                notifyDataSetChanged();
                mSelectedItem = itemView;
                mSelectedSlot = slot;
                mListener.onSlotSelected(slot.getSlot());
            }

        });
        itemView.bind(item);
    }

    /**
     * Sets the slot's selected flag, then writes the slot back at its own index in its group's
     * slot list, and the group back at its index in items. If either one is not found, indexOf
     * returns -1 and set throws IndexOutOfBoundsException. That error is only logged, and the flag
     * stays changed.
     */
    private void setItemSelected(SlotsAdapterItemView itemView, SlotsAdapterItemView.InnerSlot slot, boolean isSelected) {
        try {
            slot.getSlot().setSelected(isSelected);

            List<Slot> slotList = itemView.getItem().getSlots();
            slotList.set(slotList.indexOf(slot.getSlot()), slot.getSlot());
            items.set(items.indexOf(itemView.getItem()), itemView.getItem());
        } catch (IndexOutOfBoundsException iob) {
            log.e(iob.getLocalizedMessage());
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public interface SlotRecyclerAdapterListeners {
        void onItemSelected(Slot.SlotsPerTime selectedSlot);
        void onSlotSelected(Slot slot);
        int getMinDay();
        int getMaxDay();
        void onClickDisabledSlot();
    }

    public void setListener(SlotRecyclerAdapterListeners mListener) {
        this.mListener = mListener;
    }
}
