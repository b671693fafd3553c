package com.bravario.activity.property;

import com.ab.view.pullview.AbPullToRefreshView;

class PullUpLoadListener implements AbPullToRefreshView.a_2 {
	final AwarInfodAct activity;

	PullUpLoadListener(AwarInfodAct activity) {
		this.activity = activity;
	}

	@Override
	public void a(AbPullToRefreshView view) {
		if (activity.loading) {
			activity.page++;
			activity.loadPage(activity.page + "");
		} else {
			com.ab.i.k.a(activity.context, "没有更多数据了");
		}
		activity.refreshView.c();
	}
}
