package com.bravario.activity;

import com.ab.view.pullview.AbPullToRefreshView;

class MyRedLoadMoreListener implements AbPullToRefreshView.OnFooterLoadListener {

	final MyRedAct activity;

	MyRedLoadMoreListener(MyRedAct myredact) {
		activity = myredact;
	}

	@Override
	public void onFooterLoad(AbPullToRefreshView view) {
		// Fetches the next page only while hasMore is true; otherwise it only shows a message.
		if (activity.hasMore) {
			activity.page++;
			activity.loadRedPackets(activity.page + "");
		} else {
			com.ab.util.AbToastUtil.showToast(activity.context, "没有更多红包了");
		}
		activity.refreshView.onFooterLoadFinish();
	}

}
