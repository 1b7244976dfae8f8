/*
 * Base LinearLayout row for adapters: bind stores the entity in item, and subclasses override bind
 * to fill their views.
 */
package com.garladex.seller.ui.adapter.itemview;

import android.content.Context;
import android.widget.LinearLayout;

import com.garladex.seller.util.Loggable;

public abstract class BaseItemView<T> extends LinearLayout implements Loggable {
    protected T item;

    public BaseItemView(Context context) {
        super(context);
    }

    void bind(T entity) {
        this.item = entity;
    }
}
