/*
 * Reloads the list from page one when pulled down; refreshing makes RongZiResponseHandler clear
 * the old rows before adding the new page and end the header animation afterwards.
 */
package com.bravario.activity.newproperty;

import com.ab.view.pullview.AbPullToRefreshView;

class HeaderRefreshListener implements
		AbPullToRefreshView.OnHeaderRefreshListener {

	final RongZiNewFragment fragment;

	HeaderRefreshListener(RongZiNewFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onHeaderRefresh(AbPullToRefreshView view) {
		fragment.refreshing = true;
		fragment.pageIndex = 1;
		fragment.requestPage(fragment.pageToString(fragment.pageIndex), "10");
	}
}
