/*
 * Pull-down refresh for MessageCenterAct. It resets page to 1, empties messages and redraws before
 * requesting page 1 again, so the reload starts from an empty list.
 */
package com.bravario.activity;

import com.ab.view.pullview.AbPullToRefreshView;

class MessageCenterRefreshListener implements AbPullToRefreshView.OnHeaderRefreshListener 
{

	final MessageCenterAct activity;

	MessageCenterRefreshListener(MessageCenterAct messagecenteract) {
		activity = messagecenteract;
	}

	@Override
	public void onHeaderRefresh(AbPullToRefreshView view) {
		activity.page = 1;
		activity.messages.clear();
		activity.adapter.notifyDataSetChanged();
		activity.loadMessages(activity.page + "");
		activity.refreshView.onHeaderRefreshFinish();
	}

}
