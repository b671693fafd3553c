/*
 * Handles a pull down in TransferListFragment by setting isRefreshing and requesting page 1; the
 * reply handling then replaces the list instead of appending to it and closes the header.
 */
package com.bravario.activity.newproperty;

import com.ab.view.pullview.AbPullToRefreshView;

class TransferHeaderRefreshListener implements AbPullToRefreshView.OnHeaderRefreshListener {
	final TransferListFragment fragment;
	
	TransferHeaderRefreshListener(TransferListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onHeaderRefresh(AbPullToRefreshView view) {
		this.fragment.isRefreshing = true;
		this.fragment.pageNo = 1;
		this.fragment.requestList(
				this.fragment.formatPage(this.fragment.pageNo),
				this.fragment.keyword);
	}

}
