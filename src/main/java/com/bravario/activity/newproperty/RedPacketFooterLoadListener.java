/*
 * Handles a pull up in MyRedAct2 by advancing pageIndex and requesting the next page while hasMore
 * is set, or showing a toast when it is not.
 */
package com.bravario.activity.newproperty;

import com.ab.view.pullview.AbPullToRefreshView;

class RedPacketFooterLoadListener implements AbPullToRefreshView.OnFooterLoadListener {

	final MyRedAct2 activity;
	
	RedPacketFooterLoadListener(MyRedAct2 activity) {
		this.activity = activity;
	}

	@Override
	public void onFooterLoad(AbPullToRefreshView view) {
		if (this.activity.hasMore) {
			this.activity.pageIndex++;
			this.activity.requestRedPacketList();
		}else {
			com.ab.util.AbToastUtil.showToast(this.activity.context, "没有更多红包了");
		}
		// The footer is closed right away in both cases, not when the request returns.
		this.activity.refreshView.onFooterLoadFinish();
	}

}
