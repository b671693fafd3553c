/*
 * Handles a pull down in MyRedAct2 by resetting to page 1, emptying the list and redrawing it
 * before requesting the first page, so rows vanish until the reply arrives.
 */
package com.bravario.activity.newproperty;

import com.ab.view.pullview.AbPullToRefreshView;

class RedPacketHeaderRefreshListener implements AbPullToRefreshView.OnHeaderRefreshListener {
	final MyRedAct2 activity;

	RedPacketHeaderRefreshListener(MyRedAct2 activity){
		this.activity = activity;
	}
	@Override
	public void onHeaderRefresh(AbPullToRefreshView view) {
		activity.pageIndex=1;
		activity.redPackets.clear();
		activity.adapter.notifyDataSetChanged();
		activity.requestRedPacketList();
		// The header is closed as soon as the request is sent.
		this.activity.refreshView.onHeaderRefreshFinish();
	}

}
