package com.garladex.seller.ui.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Gives typed access to the holder's root view.
 */
public class ViewHolderWrapper<V extends View> extends RecyclerView.ViewHolder {
    /**
     * Kept with its concrete type so callers need no cast from itemView.
     */
    private V view;

    public ViewHolderWrapper(V itemView) {
        super(itemView);
        view = itemView;
    }

    public V getView() {
        return view;
    }
}
