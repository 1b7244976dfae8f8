/*
 * Keeps an ordered, mutable list of items for a RecyclerView and wraps each row view that a
 * subclass builds in onCreateItemView inside a ViewHolderWrapper, leaving binding and getItem to
 * subclasses. The row count always equals the list size, and addData and clear change the list and
 * then call notifyDataSetChanged so every visible row is redrawn.
 */
package com.garladex.seller.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.garladex.seller.ui.adapter.viewholder.ViewHolderWrapper;
import com.garladex.seller.util.Loggable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Keeps the item list of a RecyclerView whose rows are plain views made by onCreateItemView.
 */
public abstract class BaseRecyclerViewAdapter<T, V extends View> extends RecyclerView.Adapter<ViewHolderWrapper<V>> implements Loggable {

    protected List<T> items = new ArrayList<>();

    protected Context context;

    public BaseRecyclerViewAdapter() { }

    /**
     * The list is stored as passed rather than copied, so later edits by the caller change what
     * the adapter shows; a null list makes getItemCount throw.
     */
    public BaseRecyclerViewAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    protected abstract V onCreateItemView(ViewGroup parent, int viewType);

    public abstract T getItem(T item);

    @Override
    public ViewHolderWrapper<V> onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolderWrapper<>(onCreateItemView(parent, viewType));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Appends the data, then sorts the whole list when a comparator is given.
     */
    public void addData(List<T> data, Comparator<T> comparator) {
        items.addAll(data);
        if (comparator != null) {
            Collections.sort(items, comparator);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, so any edit made through it reaches the RecyclerView only after a
     * notify call.
     */
    public List<T> getItemList() {
        return items;
    }
}
