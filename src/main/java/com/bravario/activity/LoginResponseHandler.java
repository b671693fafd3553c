/*
 * Handles the login HTTP response for LoginAct. A loading dialog is shown for the length of the
 * request, a failure toasts the returned content, and a non-empty body is dispatched by its code
 * field.
 */
package com.bravario.activity;

import org.json.JSONObject;

import com.bravario.util.LogUtil;
import com.bravario.util.ToastUtil;
import com.bravario.util.Validator;

class LoginResponseHandler extends com.ab.http.AbStringHttpResponseListener {

	final LoginAct activity;

	LoginResponseHandler(LoginAct loginact) {
		activity = loginact;
	}

	@Override
	public void onStart() {
		if(!activity.isFinishing()){			
			activity.loadingDialog.show();
		}
	}

	@Override
	public void onFinish() {
		activity.loadingDialog.dismiss();
	}

	@Override
	public void onFailure(int statusCode, String content, Throwable error) {
		ToastUtil.showToast(content);
	}

	@Override
	public void onSuccess(int statusCode, String content) {

		if (Validator.isEmpty(content)) return;

		LogUtil.log("Login", content);
		try {
			JSONObject object = new JSONObject(content);
			String code = object.getString("code");
			// Code 1000 passes data and the whole response object to onLoginSuccess. Codes 1001,
			// 1002 and 1003 toast the server message, and any other code does nothing.
			if (Integer.parseInt(code) == 1000){
				JSONObject data = object.getJSONObject("data");
				activity.onLoginSuccess(data,object);
			}else if (Integer.parseInt(code) == 1001) {
				ToastUtil.showToast(object.getString("message"));
			}else if (code.equals("1002")){
				ToastUtil.showToast(object.getString("message"));
			}else if (code.equals("1003")){
				ToastUtil.showToast(object.getString("message"));
			}
		} catch (Exception e) {
			e.printStackTrace();
			com.ab.util.AbToastUtil.showToast(activity, "服务数据为空");
		}
	}
}
