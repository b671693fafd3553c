/*
 * Loads the next page when the list is pulled up at its end.
 */
package com.bravario.activity.newproperty;

import android.widget.Toast;

import com.ab.view.pullview.AbPullToRefreshView;

class FooterLoadListener implements
		AbPullToRefreshView.OnFooterLoadListener {

	final RongZiNewFragment fragment;

	FooterLoadListener(RongZiNewFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFooterLoad(AbPullToRefreshView view) {
		// loadingMore tells RongZiResponseHandler.onFinish to end the footer animation once the
		// request completes.
		fragment.loadingMore = true;
		// If no more pages are expected, the footer is finished here, because no request and hence
		// no onFinish follows.
		if (fragment.hasMore) {
			fragment.pageIndex++;
			fragment.requestPage(fragment.pageToString(fragment.pageIndex), "10");
		} else {
			Toast.makeText(fragment.getActivity(), "没有数据了", Toast.LENGTH_SHORT).show();
			fragment.pullView.onFooterLoadFinish();
		}
	}

}
