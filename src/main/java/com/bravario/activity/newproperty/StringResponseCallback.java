/*
 * Hands the response's a string to showBalance on NewRongZiDetail without parsing it, and toasts a
 * network failure message when the request fails.
 */
package com.bravario.activity.newproperty;

import com.bravario.util.ToastUtil;

class StringResponseCallback extends com.b.a.c.a.d<String> {
	final NewRongZiDetail detail;

	StringResponseCallback(NewRongZiDetail detail) { this.detail = detail; }

	@Override
	public void a(com.b.a.b.b httpException, String string) {
		ToastUtil.showToast("网络访问失败");
	}

	@Override
	public void a(com.b.a.c.e<String> stringResponseInfo) {
		String mUserBalanceStr = stringResponseInfo.a;
		detail.showBalance(mUserBalanceStr);
	}
}
