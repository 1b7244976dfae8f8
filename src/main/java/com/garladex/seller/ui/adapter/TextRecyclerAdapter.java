/*
 * Shows TextItem entries in a RecyclerView, one TextAdapterItemView each, using the items list
 * held by BaseRecyclerViewAdapter. Each bind gives the row a listener that passes clicks to the
 * TextRecyclerAdapterListeners set through setListener, then binds the item.
 */
package com.garladex.seller.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.garladex.seller.data.models.TextItem;
import com.garladex.seller.ui.adapter.itemview.BaseItemView;
import com.garladex.seller.ui.adapter.itemview.TextAdapterItemView;
import com.garladex.seller.ui.adapter.itemview.TextAdapterItemView_;
import com.garladex.seller.ui.adapter.viewholder.ViewHolderWrapper;

import org.androidannotations.annotations.EBean;

@EBean
public class TextRecyclerAdapter extends BaseRecyclerViewAdapter<TextItem, BaseItemView> {
    private TextRecyclerAdapterListeners mListener;
    private Context context;

    public TextRecyclerAdapter(Context context){
        this.context = context;
    }
    @Override
    protected BaseItemView onCreateItemView(ViewGroup parent, int viewType) {
        return TextAdapterItemView_.build(context);
    }

    @Override
    public TextItem getItem(TextItem mItem) {
        if (items != null) {
            for (TextItem item : items) {
                if (item.getId() == mItem.getId())
                    return item;
            }
        }
        return null;
    }

    @Override
    public void onBindViewHolder(ViewHolderWrapper<BaseItemView> holder, int position) {
        TextItem item = items.get(position);
        TextAdapterItemView itemView = (TextAdapterItemView) holder.getView();
        itemView.setListener(new TextAdapterItemView.TextAdapterItemviewListeners() {
            @Override
            public void onItemClick(TextItem item) {
                // Clicks are ignored until a listener is set.
                if (mListener != null) {
                    mListener.onItemSelected(item);
                }
            }
        });
        itemView.bind(item);
    }

    @Override
    public long getItemId(int position) {
        // Position serves as the id, so ids shift when items move.
        return position;
    }

    public interface TextRecyclerAdapterListeners {
        void onItemSelected(TextItem item);
    }

    public void setListener(TextRecyclerAdapterListeners mListener) {
        this.mListener = mListener;
    }
}
