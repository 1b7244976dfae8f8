/*
 * Expandable-list child holder that casts its row view once to the caller's type V, so binding
 * code reads getView without casting.
 */
package com.garladex.seller.ui.adapter.viewholder;

import android.view.View;

import com.bignerdranch.expandablerecyclerview.ChildViewHolder;

public class ChildViewHolderWrapper<V extends View> extends ChildViewHolder {
    private V view;

    public ChildViewHolderWrapper(View itemView) {
        super(itemView);
        view = (V)itemView;
    }

    public V getView() {
        return view;
    }
}
