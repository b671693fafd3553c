/*
 * Receives the detail request result for NewTransactionDetail and records in loadFailed whether
 * data arrived, which BuyClickListener checks before any purchase step.
 */
package com.bravario.activity.newproperty;

import com.b.a.b.b;
import com.b.a.c.a.d;
import com.b.a.c.e;
import com.bravario.util.LogUtil;
import com.bravario.util.ToastUtil;

class NewTransactionStringCallback extends d<String> {

 final	NewTransactionDetail activity;

	NewTransactionStringCallback(NewTransactionDetail activity) {
		this.activity = activity;
	}

	@Override
	public void a(b ex, String msg) {
		ToastUtil.showToast("网络访问失败");
		activity.loadFailed = true;
		activity.loadingDialog.dismiss();
	}

	@Override
	public void a(e<String> response) {

		// The text in the response's a field is logged and handed to parseDetail; loadFailed is
		// cleared first so a later buy tap proceeds.
		String content = response.a;
		LogUtil.debug("ZR", content);
		activity.loadFailed = false;
		activity.parseDetail(content);
	}
}
