/*
 * Handles the unbind-bank response for AccountBankInfoAct. Code 1000 toasts success, writes
 * TIXIANFINISH as true through putLcdUser and finishes; any other code shows the server message
 * and dismisses the CustomDialog passed in.
 */
package com.bravario.activity;

import com.ab.http.AbStringHttpResponseListener;
import com.bravario.util.LogUtil;
import com.bravario.util.PreferenceUtil;
import com.bravario.util.ToastUtil;
import com.bravario.util.Validator;
import com.bravario.wedget.CustomDialog;

import org.json.JSONObject;

class UnbindBankCallback extends AbStringHttpResponseListener {
	final AccountBankInfoAct activity;

	@Override
	public void onStart() {
	}

	@Override
	public void onFinish() {
	}

	@Override
	public void onFailure(int statusCode, String content, Throwable error) {
		com.ab.util.AbToastUtil.showToast(activity.mContext, content);
	}

	@Override
	public void onSuccess(int statusCode, String content) {
		// The body is logged before the empty check, so empty content is logged too.
		LogUtil.log("DEL", content);

		if (Validator.isEmpty(content)) {
			return;
		}

		try {
			JSONObject jsonObject = new JSONObject(content);
			String code = jsonObject.getString("code");
			if (code.equals("1000")) {
				ToastUtil.showToast("解绑成功");
				PreferenceUtil.putLcdUser(activity.context, "TIXIANFINISH",
						"true");
				activity.finish();
			} else {
				ToastUtil.showToast(jsonObject.getString("message"));
				dialog.dismiss();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Held only to dismiss it on a non-1000 code; on success the activity finishes without
	 * dismissing it here.
	 */
	private final CustomDialog dialog;

	UnbindBankCallback(AccountBankInfoAct activity, CustomDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
}
