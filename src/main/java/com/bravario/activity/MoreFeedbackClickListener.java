/*
 * Debounced click listener that sends the clicked view to MoreAct.yijian and keeps the
 * MoreAct$$ViewBinder it receives alongside the activity.
 */
package com.bravario.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MoreFeedbackClickListener extends DebouncingOnClickListener 
{

	final MoreAct$$ViewBinder binder;
	private final MoreAct activity;

	MoreFeedbackClickListener(MoreAct$$ViewBinder viewBinder, 
			              MoreAct moreAct) {
		binder = viewBinder;
		activity = moreAct;
	}

	@Override
	public void doClick(View view) {
		activity.yijian(view);
	}

}
