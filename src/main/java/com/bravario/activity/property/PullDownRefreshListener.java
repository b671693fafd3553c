package com.bravario.activity.property;

import com.ab.view.pullview.AbPullToRefreshView;

class PullDownRefreshListener implements AbPullToRefreshView.b {
	final AwarInfodAct activity;

	PullDownRefreshListener(AwarInfodAct activity) {
		this.activity = activity;
	}

	@Override
	public void a(AbPullToRefreshView view) {
		activity.page = 1;
		activity.items.clear();
		activity.loadPage(activity.page + "");
		activity.refreshView.b();
	}
}
