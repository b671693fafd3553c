/*
 * Handles the server reply to a points exchange for ConfirmExchangeAct. A reply with code 1000
 * stores the returned balance under UserIntegral and shows it in a toast, while codes 1002 and
 * 1003 each show their own message. A network failure toasts the raw reply.
 */
package com.bravario.activity;

import org.json.JSONObject;

import com.bravario.util.PreferenceUtil;
import com.bravario.util.ToastUtil;
import com.bravario.util.Validator;

class ConfirmExchangeCallback extends com.ab.http.AbStringHttpResponseListener {
	final ConfirmExchangeAct activity;

	ConfirmExchangeCallback(ConfirmExchangeAct act) {
		activity = act;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onSuccess(int statusCode, String content) {
		if (!Validator.isEmpty(content)) {
			try {
				JSONObject obj = new JSONObject(content);
				String code = obj.getString("code");
				// Any other code gives no message. A reply without a code key throws, and the
				// exception is only printed.
				if (code.equals("1000")) {
					PreferenceUtil.saveLcdUser(
							activity.getApplicationContext(), "UserIntegral",
							obj.getString("data"));
					ToastUtil.showToast("兑换成功,您的积分还有 :"
							+ obj.getString("data"));
				} else if (code.equals("1002")) {
					ToastUtil.showToast("您的积分已经不足，不能兑换");
				} else if (code.equals("1003")) {
					ToastUtil.showToast("此积分商品已经兑换完毕");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	@Override
	public void onFinish() {

	}

	@Override
	public void onFailure(int statusCode, String content, Throwable error) {
		com.ab.util.AbToastUtil.showToast(activity, content);
	}
}
