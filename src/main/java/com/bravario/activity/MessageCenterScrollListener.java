/*
 * Calls closeAllItems on MessageCenterAct's adapter when a touch scroll begins. Idle and fling
 * state changes and onScroll events do nothing.
 */
package com.bravario.activity;

import android.widget.AbsListView;

class MessageCenterScrollListener implements AbsListView.OnScrollListener {

	final MessageCenterAct activity;

	MessageCenterScrollListener(MessageCenterAct messagecenteract) {
		activity = messagecenteract;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
			activity.adapter.closeAllItems();
		}
	}
}
