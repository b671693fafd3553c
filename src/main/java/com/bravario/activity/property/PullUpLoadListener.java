/*
 * On a pull-up, requests the next award page if the last reply set hasMore; otherwise it shows a
 * toast saying there is no more data.
 */
package com.bravario.activity.property;

import com.ab.view.pullview.AbPullToRefreshView;

class PullUpLoadListener implements AbPullToRefreshView.OnFooterLoadListener {
	final AwarInfodAct activity;

	PullUpLoadListener(AwarInfodAct activity) {
		this.activity = activity;
	}

	@Override
	public void onFooterLoad(AbPullToRefreshView view) {
		if (activity.hasMore) {
			activity.page++;
			activity.loadPage(activity.page + "");
		} else {
			com.ab.util.AbToastUtil.showToast(activity.context, "没有更多数据了");
		}
		// The footer is marked finished in both branches, including when no request was made.
		activity.refreshView.onFooterLoadFinish();
	}
}
