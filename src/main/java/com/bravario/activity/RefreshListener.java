package com.bravario.activity;

import com.ab.view.pullview.AbPullToRefreshView;

class RefreshListener implements AbPullToRefreshView.OnHeaderRefreshListener{
	final HomeAct2 activity;
	RefreshListener(HomeAct2 act){
		activity = act;
	}
	@Override
	public void onHeaderRefresh(AbPullToRefreshView view) {
		// Reloads only while refreshing is set, clearing it first. Otherwise only refreshView.onHeaderRefreshFinish()
		// runs.
		if (activity.refreshing) {
			activity.refreshing = false;
			activity.loadData();
		} else {
			activity.refreshView.onHeaderRefreshFinish();	
		}
	}
}
