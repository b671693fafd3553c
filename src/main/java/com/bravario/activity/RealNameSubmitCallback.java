/*
 * Handles the response to the bind request from RealNameAuthenticateAct. On code 1000 it saves the
 * constructor's name under XingMing, opens NewAddBankCardSecAct with the trimmed name field, the
 * RealNameShow flag and the activity's needPay and isWithdraw values, and closes itself. Codes
 * 1001 and 1002 show the server's message.
 */
package com.bravario.activity;

import android.content.Intent;

import com.ab.http.AbStringHttpResponseListener;
import com.bravario.activity.newaccount.NewAddBankCardSecAct;
import com.bravario.util.LogUtil;
import com.bravario.util.PreferenceUtil;
import com.bravario.util.ToastUtil;
import com.bravario.util.Validator;

import org.json.JSONObject;

class RealNameSubmitCallback extends AbStringHttpResponseListener {
	final RealNameAuthenticateAct activity;

	@Override
	public void onStart() {
	}

	@Override
	public void onFinish() {
	}

	/**
	 * Network failures toast the raw response content using the application context.
	 */
	@Override
	public void onFailure(int statusCode, String content, Throwable error) {
		com.ab.util.AbToastUtil.showToast(activity.getApplicationContext(), content);
	}

	@Override
	public void onSuccess(int statusCode, String content) {
		if (!Validator.isEmpty(content)) {
			LogUtil.log("BDZH", content);
			try {
				JSONObject object = new JSONObject(content);
				String code = object.getString("code");
				// Codes are compared as strings; any code other than 1000, 1001 or 1002 does
				// nothing.
				if (code.equals("1000")) {
					PreferenceUtil.saveLcdUser(
							activity.getApplicationContext(), "XingMing",
							realName);
					// real_name is read from the edit field at response time, not from the stored
					// realName.
					activity.intent = new Intent(activity.mContext,
							NewAddBankCardSecAct.class);
					activity.intent.putExtra("real_name", activity.nameEdit
							.getText().toString().trim());
					activity.intent.putExtra("RealNameShow", true);
					activity.intent.putExtra("isNeedPay", activity.needPay);
					activity.intent.putExtra("isTiXian", activity.isWithdraw);
					activity.startActivity(activity.intent);
					activity.finish();
				} else if (code.equals("1001")) {
					ToastUtil.showToast(object.getString("message"));
				} else if (code.equals("1002")) {
					ToastUtil.showToast(object.getString("message"));
				}
			} catch (Exception e) {
			}
		}
	}

	/**
	 * The name captured when the request was built; used only for the XingMing preference.
	 */
	private final String realName;

	RealNameSubmitCallback(RealNameAuthenticateAct activity, String realName) {
		this.activity = activity;
		this.realName = realName;
	}
}
