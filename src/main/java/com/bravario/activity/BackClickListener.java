package com.bravario.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BackClickListener extends DebouncingOnClickListener {
	private final TixianAct activity;

	BackClickListener(TixianAct$$ViewBinder tTarget,
                      TixianAct paramAct) {
		this.activity = paramAct;
	}

	@Override
	public void doClick(View paramView) {
		this.activity.back(paramView);
	}
}
