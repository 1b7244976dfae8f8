/*
 * Subclass that can only be created through getInstance_. It passes the context to the parent
 * adapter and keeps its own copy; rebind replaces that copy and runs the empty init_ again.
 */
package com.garladex.seller.ui.adapter;

import android.content.Context;

public final class ScheduleLocationRecyclerAdapter_
		extends ScheduleLocationRecyclerAdapter {

	private Context context_;

	private ScheduleLocationRecyclerAdapter_(Context context) {
		super(context);
		context_ = context;
		init_();
	}

	public static ScheduleLocationRecyclerAdapter_ getInstance_(Context context) {
		return new ScheduleLocationRecyclerAdapter_(context);
	}

	private void init_() {
	}

	public void rebind(Context context) {
		context_ = context;
		init_();
	}

}
