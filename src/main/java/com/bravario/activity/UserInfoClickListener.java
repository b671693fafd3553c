package com.bravario.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UserInfoClickListener extends DebouncingOnClickListener {
	private final TixianAct activity;

	UserInfoClickListener(TixianAct$$ViewBinder tTarget,
                          TixianAct paramAct) {
		this.activity = paramAct;
	}

	@Override
	public void doClick(View paramView) {
		this.activity.goUserInfo(paramView);
	}
}
