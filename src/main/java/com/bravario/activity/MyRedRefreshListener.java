/*
 * Pull-down refresh for MyRedAct. It sets page back to 1, clears and redraws redPackets, requests
 * page 1 again and then closes the header.
 */
package com.bravario.activity;

import com.ab.view.pullview.AbPullToRefreshView;

class MyRedRefreshListener implements AbPullToRefreshView.OnHeaderRefreshListener {

	final MyRedAct activity;

	MyRedRefreshListener(MyRedAct myredact) {
		activity = myredact;
	}

	@Override
	public void onHeaderRefresh(AbPullToRefreshView view) {
		activity.page = 1;
		activity.redPackets.clear();
		activity.adapter.notifyDataSetChanged();
		activity.loadRedPackets(activity.page + "");
		activity.refreshView.onHeaderRefreshFinish();
	}

}
