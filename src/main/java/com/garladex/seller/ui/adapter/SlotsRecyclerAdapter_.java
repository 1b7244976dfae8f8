/*
 * Subclass that can only be created through getInstance_. It hands the context to
 * SlotsRecyclerAdapter and keeps a copy, which rebind replaces.
 */
package com.garladex.seller.ui.adapter;

import android.content.Context;

public final class SlotsRecyclerAdapter_
		extends SlotsRecyclerAdapter {

	private Context context_;

	private SlotsRecyclerAdapter_(Context context) {
		super(context);
		context_ = context;
		init_();
	}

	public static SlotsRecyclerAdapter_ getInstance_(Context context) {
		return new SlotsRecyclerAdapter_(context);
	}

	private void init_() {
	}

	public void rebind(Context context) {
		context_ = context;
		init_();
	}

}
