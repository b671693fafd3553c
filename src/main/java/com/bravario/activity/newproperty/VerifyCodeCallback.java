/*
 * Handles the reply to requesting a verification code on NewRegisterAct, which runs a countdown
 * through countdownHandler and countdownSeconds. On code 1000 it keeps the returned code in
 * serverCode and records the phone it was sent to as registeredPhone. A network failure or any
 * other code stops the countdown and re-enables verifyButton for another try.
 */
package com.bravario.activity.newproperty;

import org.json.JSONObject;

import com.bravario.util.LogUtil;
import com.bravario.util.ToastUtil;
import com.bravario.util.Validator;

/**
 * Handles the verification code response and resets the countdown on failure.
 */
class VerifyCodeCallback extends com.ab.http.AbStringHttpResponseListener {
	final NewRegisterAct activity;

	VerifyCodeCallback(NewRegisterAct activity) { this.activity = activity; }

	@Override
	public void onStart() {
	}

	@Override
	public void onFinish() {
	}

	@Override
	public void onFailure(int i, String arg1, Throwable arg2) {
		ToastUtil.showToast("网络获取验证码失败");
		// Removing all pending callbacks halts the countdown before it is reset to 60, so no
		// queued tick changes the button after it is re-enabled.
		activity.countdownHandler.removeCallbacksAndMessages(null);
		activity.countdownSeconds = 60;
		activity.verifyButton.setText("重新获取");
		activity.verifyButton.setEnabled(true);
	}

	@Override
	public void onSuccess(int i, String arg1) {
		LogUtil.debug("ceshi", "获取验证码：" + arg1);
		if (!Validator.isEmpty(arg1)) {
			try {
				JSONObject mJsonObject = new JSONObject(arg1);
				String code = mJsonObject.getString("code");
				if (code.equals("1000")) {
					ToastUtil.showToast("验证码发送成功,请注意查收!");
					JSONObject dataObject = mJsonObject.getJSONObject("data");
					activity.serverCode = dataObject.getString("yzm");
					// Copying phone at this point ties the received code to the number it was sent
					// to, even if phone changes later.
					activity.registeredPhone = activity.phone;
				} else if (code.equals("1002")) {
					ToastUtil.showToast(mJsonObject.getString("message"));
					activity.countdownHandler.removeCallbacksAndMessages(null);
					activity.countdownSeconds = 60;
					activity.verifyButton.setText("获取验证码");
					activity.verifyButton.setEnabled(true);
				} else {
					ToastUtil.showToast(mJsonObject.getString("message") + code);
					activity.countdownHandler.removeCallbacksAndMessages(null);
					activity.countdownSeconds = 60;
					activity.verifyButton.setText("获取验证码");
					activity.verifyButton.setEnabled(true);
				}
			} catch (Exception e) {
				LogUtil.log("lcd", e.getMessage());
			}
		}
	}
}
