/*
 * Handles the registration reply for NewRegisterAct. The loading dialog is shown at start unless
 * the activity is finishing and dismissed at finish, and failures are shown as a toast. When the
 * code is "1000", it records an analytics event and keeps data.con as registerToken. It then
 * splits that token across five text views, saves the typed phone and password under UserName and
 * PassWord, and shows the success dialog. Any other code shows the server's message.
 */
package com.bravario.activity.newproperty;

import com.bravario.activity.R;
import com.bravario.util.LogUtil;
import com.bravario.util.PreferenceUtil;
import com.bravario.util.ToastUtil;
import com.bravario.util.Validator;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;

//注册回调
class RegisterResponseHandler extends com.ab.http.AbStringHttpResponseListener {
	final NewRegisterAct activity;

	RegisterResponseHandler(NewRegisterAct newRegisterAct) {
		this.activity = newRegisterAct;
	}

	@Override
	public void onStart() {
		if (!activity.isFinishing()) {
			activity.loadingDialog.show();
		}
	}

	@Override
	public void onFinish() {
		activity.loadingDialog.dismiss();
	}

	@Override
	public void onFailure(int statusCode, String content, Throwable t) {
		com.ab.util.AbToastUtil.showToast(activity, content);
	}

	@Override
	public void onSuccess(int statusCode, String content) {
		// Empty content returns early, and onFinish still closes the loading dialog.
		if (Validator.isEmpty(content))
			return;
		try {
			LogUtil.d("REGIST", content);
			JSONObject json = new JSONObject(content);
			String code = json.getString("code");
			JSONObject data = json.optJSONObject("data");
			LogUtil.d("code", code);
			if (code.equals("1000")) {
				MobclickAgent.onEvent(activity,
						activity.getString(R.string.regist_from));
				activity.registerToken = data.getString("con");
				// A 13-character token is cut into pieces at 0–4, 4–6, 6–8, 8–11 and 11–13. It
				// needs at least 11 characters, or substring throws and the catch below only
				// prints the error.
				activity.redPacketText1.setText(activity.registerToken.substring(0, 4));
				activity.redPacketText2.setText(activity.registerToken.substring(4, 6));
				activity.redPacketText3.setText(activity.registerToken.substring(6, 8));
				activity.redMoneyView.setText(activity.registerToken.substring(8, 11));
				activity.redPacketText5.setText(activity.registerToken.substring(11,
						activity.registerToken.length()));
				PreferenceUtil.saveLcdUser(activity.getApplication(),
						"UserName", activity.phone);
				PreferenceUtil.saveLcdUser(activity.getApplication(),
						"PassWord", activity.password);
				activity.successDialog.show();
				
			} else {
				ToastUtil.showToast(json.getString("message"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
