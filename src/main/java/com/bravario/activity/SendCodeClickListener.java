/*
 * Debounced click listener that hands clicks on its bound view to TixianAct.sendCode; the view
 * binder argument is not stored.
 */
package com.bravario.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SendCodeClickListener extends DebouncingOnClickListener {
	private final TixianAct activity;

	SendCodeClickListener(TixianAct$$ViewBinder viewBinder,
                          TixianAct activity) {
		this.activity = activity;
	}

	@Override
	public void doClick(View view) {
		this.activity.sendCode(view);
	}
}
