/*
 * Debounced click listener for a TixianAct view that forwards each accepted click, with the
 * clicked view, to the activity's back method.
 */
package com.bravario.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BackClickListener extends DebouncingOnClickListener {
	private final TixianAct activity;

	BackClickListener(TixianAct$$ViewBinder viewBinder,
                      TixianAct activity) {
		this.activity = activity;
	}

	@Override
	public void doClick(View view) {
		this.activity.back(view);
	}
}
