/*
 * Displays vehicle highlights, one VehicleHighlightItemView per VehicleHighlight. It receives its
 * context and first items through the BaseRecyclerViewAdapter constructor and builds rows with the
 * base class's context field. A click on a row reaches onItemSelected of the listener given to
 * setListener, if one is set.
 */
package com.garladex.seller.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.garladex.seller.data.models.VehicleHighlight;
import com.garladex.seller.ui.adapter.itemview.VehicleHighlightItemView;
import com.garladex.seller.ui.adapter.itemview.VehicleHighlightItemView_;
import com.garladex.seller.ui.adapter.viewholder.ViewHolderWrapper;

import java.util.List;

public class VehicleHighlightRecyclerAdapter extends BaseRecyclerViewAdapter<VehicleHighlight, VehicleHighlightItemView> {
    private VehicleHighlightRecyclerAdapterListeners mListener;

    public VehicleHighlightRecyclerAdapter(Context context, List<VehicleHighlight> items){
        super(context, items);
    }
    @Override
    protected VehicleHighlightItemView onCreateItemView(ViewGroup parent, int viewType) {
        return VehicleHighlightItemView_.build(context);
    }

    @Override
    public VehicleHighlight getItem(VehicleHighlight mItem) {
        if (items != null) {
            for (VehicleHighlight item : items) {
                if (item.getName().equals(mItem.getName()))
                    return item;
            }
        }
        return null;
    }

    @Override
    public void onBindViewHolder(ViewHolderWrapper<VehicleHighlightItemView> holder, int position) {
        VehicleHighlight item = items.get(position);
        // No cast is needed, because the holder is typed to VehicleHighlightItemView.
        VehicleHighlightItemView itemView = holder.getView();
        itemView.setListener(new VehicleHighlightItemView.VehicleHighlightItemviewListeners() {
            @Override
            public void onItemClick(VehicleHighlight item) {
                if (mListener != null) {
                    mListener.onItemSelected(item);
                }
            }
        });
        itemView.bind(item);
    }

    @Override
    public long getItemId(int position) {
        // Ids follow position, so they shift when items move.
        return position;
    }

    public interface VehicleHighlightRecyclerAdapterListeners {
        void onItemSelected(VehicleHighlight item);
    }

    public void setListener(VehicleHighlightRecyclerAdapterListeners mListener) {
        this.mListener = mListener;
    }
}
