/*
 * Debounced click listener that forwards clicks to TixianAct.goUserInfo with the clicked view; the
 * TixianAct$$ViewBinder parameter is accepted but never stored.
 */
package com.bravario.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UserInfoClickListener extends DebouncingOnClickListener {
	private final TixianAct activity;

	UserInfoClickListener(TixianAct$$ViewBinder viewBinder,
                          TixianAct activity) {
		this.activity = activity;
	}

	@Override
	public void doClick(View view) {
		this.activity.goUserInfo(view);
	}
}
