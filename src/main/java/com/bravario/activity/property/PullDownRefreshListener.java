/*
 * On a pull-down, restarts the award list from page 1. The page counter is reset and the items
 * cleared before loading, so AwardInfoResponseHandler appends into an empty list.
 */
package com.bravario.activity.property;

import com.ab.view.pullview.AbPullToRefreshView;

class PullDownRefreshListener implements AbPullToRefreshView.OnHeaderRefreshListener {
	final AwarInfodAct activity;

	PullDownRefreshListener(AwarInfodAct activity) {
		this.activity = activity;
	}

	@Override
	public void onHeaderRefresh(AbPullToRefreshView view) {
		activity.page = 1;
		activity.items.clear();
		activity.loadPage(activity.page + "");
		// The header is marked finished as soon as loadPage returns, not when the reply is
		// handled.
		activity.refreshView.onHeaderRefreshFinish();
	}
}
