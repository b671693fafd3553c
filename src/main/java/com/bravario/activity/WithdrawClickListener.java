package com.bravario.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WithdrawClickListener extends DebouncingOnClickListener {
	private final TixianAct activity;

	WithdrawClickListener(TixianAct$$ViewBinder tTarget,
                          TixianAct paramAct) {
		this.activity = paramAct;
	}

	@Override
	public void doClick(View paramView) {
		this.activity.tiXian(paramView);
	}
}
