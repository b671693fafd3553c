/*
 * Debounced listener passing each accepted click on its view to TixianAct.tiXian; only the
 * activity, not the view binder, is kept.
 */
package com.bravario.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WithdrawClickListener extends DebouncingOnClickListener {
	private final TixianAct activity;

	WithdrawClickListener(TixianAct$$ViewBinder viewBinder,
                          TixianAct activity) {
		this.activity = activity;
	}

	@Override
	public void doClick(View view) {
		this.activity.tiXian(view);
	}
}
