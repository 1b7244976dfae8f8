/*
 * Shows inspection results as an expandable list, using the expandable recycler library's
 * parent/child adapter. Each InspectionGroup is a collapsible header row, and its InspectionData
 * entries are the child rows beneath it. Header and row views are built from the Seller instance
 * instead of the passed ViewGroup, and each view is wrapped in a holder that returns it from
 * getView. The failed flag given at construction is put into every child row when the row is
 * created. Picture-preview taps from child rows are passed on to the single
 * InspectionDetailAdapterListener.
 */
package com.garladex.seller.ui.adapter;

import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.bignerdranch.expandablerecyclerview.ExpandableRecyclerAdapter;
import com.garladex.seller.Seller;
import com.garladex.seller.data.models.AuctionInfo;
import com.garladex.seller.data.models.InspectionGroup;
import com.garladex.seller.ui.adapter.itemview.InspectionDetailGroupItemView;
import com.garladex.seller.ui.adapter.itemview.InspectionDetailGroupItemView_;
import com.garladex.seller.ui.adapter.itemview.InspectionDetailItemView;
import com.garladex.seller.ui.adapter.itemview.InspectionDetailItemView_;
import com.garladex.seller.ui.adapter.viewholder.ChildViewHolderWrapper;
import com.garladex.seller.ui.adapter.viewholder.ParentViewHolderWrapper;

import java.util.List;

public class InspectionDetailRecyclerAdapter
        extends ExpandableRecyclerAdapter<InspectionGroup, AuctionInfo.InspectionData, ParentViewHolderWrapper<InspectionDetailGroupItemView>, ChildViewHolderWrapper<InspectionDetailItemView>> {

    private InspectionDetailAdapterListener listener;
    /**
     * Fixed for the adapter's lifetime, since there is no setter; showing a different state needs
     * a new adapter.
     */
    private boolean isFailed;

    public InspectionDetailRecyclerAdapter(@NonNull List<InspectionGroup> parentList, boolean isFailed, @NonNull InspectionDetailAdapterListener listener) {
        super(parentList);
        this.isFailed = isFailed;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ParentViewHolderWrapper<InspectionDetailGroupItemView> onCreateParentViewHolder(@NonNull ViewGroup parentViewGroup, int viewType) {
        return new ParentViewHolderWrapper<InspectionDetailGroupItemView>(InspectionDetailGroupItemView_.build(Seller.getInstance()));
    }

    @NonNull
    @Override
    public ChildViewHolderWrapper<InspectionDetailItemView> onCreateChildViewHolder(@NonNull ViewGroup childViewGroup, int viewType) {
        // Child rows are set up once here, not in onBindChildViewHolder, so the failed flag and
        // the preview listener stay with the view while it is recycled for different
        // InspectionData.
        InspectionDetailItemView itemView = InspectionDetailItemView_.build(Seller.getInstance());
        itemView.setFailed(isFailed);
        itemView.setListener(new InspectionDetailItemView.InspectionDetailItemViewListener() {
            @Override
            public void onPreviewPicture(String url) {
                if(listener != null)
                    listener.onPreviewPicture(url);
            }
        });
        return new ChildViewHolderWrapper<InspectionDetailItemView>(itemView);
    }

    @Override
    public void onBindParentViewHolder(@NonNull ParentViewHolderWrapper<InspectionDetailGroupItemView> parentViewHolder, int parentPosition, @NonNull InspectionGroup parent) {
        // The group is read back from getParentList by parentPosition instead of taken from the
        // parent argument, so the row shows whatever the list holds at that index.
        InspectionGroup data = getParentList().get(parentPosition);

        parentViewHolder.getView().bind(data);
    }

    @Override
    public void onBindChildViewHolder(@NonNull ChildViewHolderWrapper<InspectionDetailItemView> childViewHolder, int parentPosition, int childPosition, @NonNull AuctionInfo.InspectionData child) {
        // The child is looked up the same way: parentPosition 1 with childPosition 2 binds the
        // third entry of the second group's child list.
        AuctionInfo.InspectionData data = getParentList().get(parentPosition).getChildList().get(childPosition);

        childViewHolder.getView().bind(data);
    }

    /**
     * Receives the URL of an inspection picture that a child row asked to preview.
     */
    public interface InspectionDetailAdapterListener {
        public void onPreviewPicture(String imageUrl);
    }
}
