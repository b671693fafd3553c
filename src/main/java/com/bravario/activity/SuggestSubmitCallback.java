/*
 * Reads the feedback submission response for SuggestAct: code 1000 shows a success toast and
 * closes the screen, code 1001 shows a failure toast.
 */
package com.bravario.activity;

import com.ab.http.AbStringHttpResponseListener;
import com.bravario.util.Validator;

import org.json.JSONObject;

class SuggestSubmitCallback extends AbStringHttpResponseListener {
	final SuggestAct activity;

	@Override
	public void onStart() {
	}

	@Override
	public void onFinish() {
	}

	/**
	 * Network failures are ignored; the screen stays open with no message.
	 */
	@Override
	public void onFailure(int statusCode, String content, Throwable error) {
	}

	@Override
	public void onSuccess(int statusCode, String content) {
		if (Validator.isEmpty(content)) {
			return;
		}
		try {
			JSONObject jsonObject = new JSONObject(content);
			String code = jsonObject.getString("code");
			// Any other code, or a parse error, leaves the screen open with no message.
			if (code.equals("1000")) {
				com.ab.util.AbToastUtil.showToast(activity.context, "提交成功，非常感谢您的宝贵意见");
				activity.finish();
			} else if (code.equals("1001")) {
				com.ab.util.AbToastUtil.showToast(activity.context, "提交失败");
			}
		} catch (Exception e) {
		}
	}

	SuggestSubmitCallback(SuggestAct activity) {
		this.activity = activity;
	}
}
