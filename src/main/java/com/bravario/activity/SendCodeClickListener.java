package com.bravario.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SendCodeClickListener extends DebouncingOnClickListener {
	private final TixianAct activity;

	SendCodeClickListener(TixianAct$$ViewBinder tTarget,
                          TixianAct paramAct) {
		this.activity = paramAct;
	}

	@Override
	public void doClick(View paramView) {
		this.activity.sendCode(paramView);
	}
}
