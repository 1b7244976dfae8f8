/*
 * Lists venues in a RecyclerView, one ScheduleAdapterItemView per venue, built on the items list
 * of BaseRecyclerViewAdapter. Each bind attaches a listener that turns a row click into
 * onItemSelected on the listener most recently given to setListener. The bind then fills the row
 * from the venue.
 */
package com.garladex.seller.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.garladex.seller.data.models.VenuesResponse;
import com.garladex.seller.ui.adapter.itemview.BaseItemView;
import com.garladex.seller.ui.adapter.itemview.ScheduleAdapterItemView;
import com.garladex.seller.ui.adapter.itemview.ScheduleAdapterItemView_;
import com.garladex.seller.ui.adapter.viewholder.ViewHolderWrapper;

import org.androidannotations.annotations.EBean;

@EBean
public class ScheduleLocationRecyclerAdapter extends BaseRecyclerViewAdapter<VenuesResponse, BaseItemView> {
    private ScheduleRecyclerAdapterListeners mListener;
    private Context context;

    public ScheduleLocationRecyclerAdapter(Context context){
        this.context = context;
    }
    @Override
    protected BaseItemView onCreateItemView(ViewGroup parent, int viewType) {
        return ScheduleAdapterItemView_.build(context);
    }

    /**
     * Finds the stored venue whose id equals the given venue's id, compared with equals. Returns
     * null when the list is unset or holds no match.
     */
    @Override
    public VenuesResponse getItem(VenuesResponse mItem) {
        if (items != null) {
            for (VenuesResponse item : items) {
                if (item.getId().equals(mItem.getId()))
                    return item;
            }
        }
        return null;
    }

    @Override
    public void onBindViewHolder(ViewHolderWrapper<BaseItemView> holder, int position) {
        VenuesResponse item = items.get(position);
        ScheduleAdapterItemView itemView = (ScheduleAdapterItemView) holder.getView();
        // The listener is set again on every bind, and it reads mListener only when clicked, so a
        // later setListener still takes effect. With no listener set, clicks are dropped.
        itemView.setListener(new ScheduleAdapterItemView.ScheduleAdapterItemviewListeners() {
            @Override
            public void onItemClick(VenuesResponse item) {
                if (mListener != null) {
                    mListener.onItemSelected(item);
                }
            }
        });
        itemView.bind(item);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an item's id changes when the list is reordered.
        return position;
    }

    public interface ScheduleRecyclerAdapterListeners {
        void onItemSelected(VenuesResponse item);
    }

    public void setListener(ScheduleRecyclerAdapterListeners mListener) {
        this.mListener = mListener;
    }
}
