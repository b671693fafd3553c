package com.bravario.activity.newproperty;

import com.bravario.util.LogUtil;
import com.bravario.util.ToastUtil;

/**
 * Handles one list page. On failure it only shows a toast, and the list and the refresh flags stay
 * as they are.
 */
class TransferListCallback extends com.b.a.c.a.d<String> {
	final TransferListFragment fragment;
	
	TransferListCallback(TransferListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void a(com.b.a.b.b e, String strMsg) {
		ToastUtil.showToast("网络访问失败,请重新刷新");
	}

	@Override
	public void a(com.b.a.c.e<String> responseInfo) {
		String result = responseInfo.a;
		LogUtil.debug("FRGZQZR", result);
		this.fragment.parseResponse(result);
	}
}
