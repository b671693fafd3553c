/*
 * Handles the login reply for NewRegisterAct. It shows the activity's loadingDialog while the
 * request runs, unless the activity is finishing, and dismisses it at the end. Code 1000 passes
 * the data object and the whole reply to onLoginSuccess; 1001, 1002 and 1003 toast the server
 * message, and any other code is ignored.
 */
package com.bravario.activity.newproperty;

import org.json.JSONObject;

import com.bravario.util.LogUtil;
import com.bravario.util.ToastUtil;
import com.bravario.util.Validator;

class LoginCallback extends com.ab.http.AbStringHttpResponseListener {
	final NewRegisterAct activity;

	LoginCallback(NewRegisterAct activity) { this.activity = activity; }

	@Override
	public void onStart() {
		if (!activity.isFinishing()) activity.loadingDialog.show();
	}

	@Override
	public void onFinish() {
		activity.loadingDialog.dismiss();
	}

	@Override
	public void onFailure(int paramInt, String paramString, Throwable paramThrowable) {
		ToastUtil.showToast(paramString);
	}

	@Override
	public void onSuccess(int paramInt, String paramString) {
		if (!Validator.isEmpty(paramString)) {
			LogUtil.log("Login", paramString);
			try {
				JSONObject mJsonObject = new JSONObject(paramString);
				String code = mJsonObject.getString("code");
				// Integer.parseInt throws on a non-numeric code, which lands in the catch below
				// and shows the empty-data toast.
				if (Integer.parseInt(code) == 1000) {
					JSONObject dataObject = mJsonObject.getJSONObject("data");
					activity.onLoginSuccess(dataObject, mJsonObject);
				} else if (Integer.parseInt(code) == 1001) {
					ToastUtil.showToast(mJsonObject.getString("message"));
				} else if (code.equals("1002")) {
					ToastUtil.showToast(mJsonObject.getString("message"));
				} else if (code.equals("1003")) {
					ToastUtil.showToast(mJsonObject.getString("message"));
				}
			} catch (Exception e) {
				// A missing code, data or message key, or bad JSON, also ends here with the same
				// toast.
				e.printStackTrace();
				com.ab.util.AbToastUtil.showToast(activity.context, "服务数据为空");
			}
		}
	}
}
