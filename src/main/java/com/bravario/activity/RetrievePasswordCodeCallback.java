/*
 * Handles the send-code response for RetrievePassword. On code 1000 it stores data.yzm in
 * expectedCode; any other code, or a network failure, stops the countdown, resets it to 60 and
 * re-enables the get-code text with its retry label.
 */
package com.bravario.activity;

import com.ab.http.AbStringHttpResponseListener;
import com.bravario.util.LogUtil;
import com.bravario.util.ToastUtil;
import com.bravario.util.Validator;

import org.json.JSONObject;

class RetrievePasswordCodeCallback extends AbStringHttpResponseListener {
	final RetrievePassword activity;

	@Override
	public void onStart() {
	}

	@Override
	public void onFinish() {
	}

	@Override
	public void onFailure(int statusCode, String content, Throwable error) {
		ToastUtil.showToast("网络获取验证码失败");
		// Removing pending messages stops CountdownHandler ticking; 60 matches the value
		// CountdownHandler restores when it runs out.
		activity.countdownHandler.removeCallbacksAndMessages(null);
		activity.countdown = 60;
		activity.getCodeText.setText("重新获取");
		activity.getCodeText.setEnabled(true);
	}

	@Override
	public void onSuccess(int statusCode, String content) {
		if (Validator.isEmpty(content)) {
			return;
		}
		try {
			JSONObject jsonObject = new JSONObject(content);
			LogUtil.log("Rest", content);
			if (jsonObject.getString("code").equals("1000")) {
				com.ab.util.AbToastUtil.showToast(this.activity.mContext, "验证码已发送到您手机,请注意查收！");
				JSONObject dataObject = jsonObject.getJSONObject("data");
				// A missing data object or yzm key throws into the catch, leaving expectedCode
				// unchanged.
				this.activity.expectedCode = dataObject.getString("yzm");
			} else {
				ToastUtil.showToast(jsonObject.getString("message"));

				activity.countdown = 60;
				activity.countdownHandler.removeCallbacksAndMessages(null);
				activity.getCodeText.setText("重新获取");
				activity.getCodeText.setEnabled(true);
			}
		} catch (Exception e) {
		}
	}

	RetrievePasswordCodeCallback(RetrievePassword activity) {
		this.activity = activity;
	}
}
