/*
 * Expandable-list parent holder that casts its row view once to the caller's type V; the cast is
 * unchecked, so V must match the view passed in.
 */
package com.garladex.seller.ui.adapter.viewholder;

import android.view.View;

import com.bignerdranch.expandablerecyclerview.ParentViewHolder;

public class ParentViewHolderWrapper<V extends View> extends ParentViewHolder {
    private V view;

    public ParentViewHolderWrapper(View itemView) {
        super(itemView);
        view = (V)itemView;
    }

    public V getView() {
        return view;
    }
}
