/*
 * Subclass that can only be created through getInstance_. It hands the context to
 * TextRecyclerAdapter and keeps a copy, which rebind replaces.
 */
package com.garladex.seller.ui.adapter;

import android.content.Context;

public final class TextRecyclerAdapter_
		extends TextRecyclerAdapter {

	private Context context_;

	private TextRecyclerAdapter_(Context context) {
		super(context);
		context_ = context;
		init_();
	}

	public static TextRecyclerAdapter_ getInstance_(Context context) {
		return new TextRecyclerAdapter_(context);
	}

	private void init_() {
	}

	public void rebind(Context context) {
		context_ = context;
		init_();
	}

}
