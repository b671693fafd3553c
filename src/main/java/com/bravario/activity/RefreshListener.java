package com.bravario.activity;

import com.ab.view.pullview.AbPullToRefreshView;

class RefreshListener implements AbPullToRefreshView.b{
	final HomeAct2 activity;
	RefreshListener(HomeAct2 act){
		activity = act;
	}
	@Override
	public void a(AbPullToRefreshView view) {
		// Reloads only while refreshing is set, clearing it first. Otherwise only refreshView.b()
		// runs.
		if (activity.refreshing) {
			activity.refreshing = false;
			activity.loadData();
		} else {
			activity.refreshView.b();	
		}
	}
}
