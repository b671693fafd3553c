package com.bravario.activity.newproperty;

import com.bravario.util.LogUtil;
import com.bravario.util.ToastUtil;

/**
 * Handles one list page. On failure it shows a toast and ends the pull; the list stays as it is, and
 * a next page that failed is asked for again on the next pull up.
 */
class TransferListCallback extends com.b.a.c.a.d<String> {
	final TransferListFragment fragment;
	
	TransferListCallback(TransferListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void a(com.b.a.b.b e, String strMsg) {
		ToastUtil.showToast("网络访问失败,请重新刷新");
		if (fragment.isRefreshing) {
			fragment.refreshView.onHeaderRefreshFinish();
			fragment.isRefreshing = false;
		} else if (fragment.isLoadingMore) {
			fragment.refreshView.onFooterLoadFinish();
			fragment.isLoadingMore = false;
			fragment.pageNo--;
		}
	}

	@Override
	public void a(com.b.a.c.e<String> responseInfo) {
		String result = responseInfo.a;
		LogUtil.debug("FRGZQZR", result);
		this.fragment.parseResponse(result);
	}
}
