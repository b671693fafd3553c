/*
 * Handles a pull up in TransferListFragment by moving to the next page and requesting it while it
 * is within totalCount, or showing a toast and closing the footer when it is not.
 */
package com.bravario.activity.newproperty;

import com.ab.view.pullview.AbPullToRefreshView;

class TransferFooterLoadListener implements AbPullToRefreshView.OnFooterLoadListener {
	final TransferListFragment fragment;
	
	TransferFooterLoadListener(TransferListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFooterLoad(AbPullToRefreshView view) {
		// Tells the reply handling to close the footer and, on failure, to step pageNo back.
		this.fragment.isLoadingMore = true;
		fragment.pageNo = fragment.pageNo + 1;
		// totalCount is the last parsed "count" string, used as the page limit. Example: with
		// count "3" and pageNo at 3, pageNo becomes 4 and 4 > 3 gives the toast, while pageNo
		// stays at 4.
		if (fragment.pageNo <= Integer.parseInt(this.fragment.totalCount)) {
			fragment.requestList(fragment.formatPage(fragment.pageNo),
					fragment.keyword);
		} else {
			com.ab.util.AbToastUtil.showToast(fragment.getActivity(), "没有更多数据了");
			fragment.refreshView.onFooterLoadFinish();
		}
	}

}
