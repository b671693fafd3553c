/*
 * Checks real-name details for RealNameAuthenticateAct and shows its loading dialog while the
 * request runs. On code 1000 it calls bindAccount with the trimmed name field; codes 1001 to 1004
 * toast the server message.
 */
package com.bravario.activity;

import com.ab.http.AbStringHttpResponseListener;
import com.bravario.util.LogUtil;
import com.bravario.util.Validator;

import org.json.JSONObject;

class RealNameVerifyCallback extends AbStringHttpResponseListener {
	final RealNameAuthenticateAct activity;

	@Override
	public void onStart() {
		// The dialog is shown only while the activity is not finishing, yet onFinish dismisses it
		// in every case.
		if (!activity.isFinishing()) {
			activity.loadingDialog.show();
		}
	}

	@Override
	public void onFinish() {
		activity.loadingDialog.dismiss();
	}

	@Override
	public void onFailure(int statusCode, String content, Throwable error) {
		com.ab.util.AbToastUtil.showToast(activity, content);
	}

	@Override
	public void onSuccess(int statusCode, String content) {
		if (!Validator.isEmpty(content)) {
			LogUtil.log("SMRZ", content);

			try {
				JSONObject jsonObject = new JSONObject(content);
				String code = jsonObject.getString("code");
				// The code is parsed as an integer, so a non-numeric code throws into the catch
				// and nothing is shown; other numbers do nothing.
				if (Integer.parseInt(code) == 1000) {
					activity.bindAccount(activity.nameEdit.getText().toString().trim());
				} else if (Integer.parseInt(code) == 1001) {
					com.ab.util.AbToastUtil.showToast(activity.context, jsonObject.getString("message"));
				} else if (Integer.parseInt(code) == 1002) {
					com.ab.util.AbToastUtil.showToast(activity.context, jsonObject.getString("message"));
				} else if (Integer.parseInt(code) == 1003) {
					com.ab.util.AbToastUtil.showToast(activity.context, jsonObject.getString("message"));
				} else if (Integer.parseInt(code) == 1004) {
					com.ab.util.AbToastUtil.showToast(activity.context, jsonObject.getString("message"));
				}
			} catch (Exception e) {
			}
		}
	}

	RealNameVerifyCallback(RealNameAuthenticateAct activity) {
		this.activity = activity;
	}
}
