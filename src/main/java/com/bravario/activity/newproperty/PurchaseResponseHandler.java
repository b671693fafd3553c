/*
 * Handles the reply to a transfer purchase, showing the loading dialog while the request runs and
 * reporting the result by its code.
 */
package com.bravario.activity.newproperty;

import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.bravario.activity.R;
import com.bravario.util.PreferenceUtil;
import com.bravario.util.ToastUtil;
import com.bravario.util.Validator;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;

class PurchaseResponseHandler extends AbStringHttpResponseListener {

 final	NewTransactionDetail activity;

	PurchaseResponseHandler(NewTransactionDetail activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		activity.loadingDialog.show();
	}

	@Override
	public void onSuccess(int statusCode, String content) {
		// An empty body shows nothing. A parse error or a missing code is only printed, so the
		// user sees no message.
		if (!Validator.isEmpty(content)) {
			JSONObject jsonObject;
			try {
				jsonObject = new JSONObject(content);
				String retCode = jsonObject.getString("code");
				// Code "1000" is success: an analytics event is logged, the screen finishes, and
				// NEEDREFRESH is stored as "true" in preferences.
				if (retCode.equals("1000")) {
					MobclickAgent.onEvent(activity.context,
							activity.getString(R.string.zhaiquantouzi));
					ToastUtil.showToast("恭喜您,支付成功！");
					activity.finish();
					PreferenceUtil.putLcdUser(activity.context, "NEEDREFRESH",
							"true");
				} else if (retCode.equals("1002")) {
					ToastUtil.showToast("您不能购买自己发布的债权!");
				} else {
					ToastUtil.showToast(jsonObject.getString("message"));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onFailure(int statusCode, String content, Throwable error) {
		// On failure the raw content string is used as the toast text.
		AbToastUtil.showToast(activity, content);
	}

	@Override
	public void onFinish() {
		activity.loadingDialog.dismiss();
	}
}
