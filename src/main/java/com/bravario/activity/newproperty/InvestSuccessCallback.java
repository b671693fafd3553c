/*
 * Handles the reply to submitting an investment on a NewRongZiDetail screen. Code 1000 clears the
 * stored red packet id tjhbid, records an analytics event, sets the RongZiRefresh preference to
 * "1" and finishes the screen. Any other code toasts the message with the code appended. For every
 * parsed reply, the dialog passed in is dismissed and the screen is finished, and onFinish always
 * dismisses the loading dialog.
 */
package com.bravario.activity.newproperty;

import android.content.DialogInterface;

import com.bravario.activity.R;
import com.bravario.util.LogUtil;
import com.bravario.util.PreferenceUtil;
import com.bravario.util.ToastUtil;
import com.bravario.util.Validator;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;

/**
 * Handles the investment submission result.
 */
class InvestSuccessCallback extends com.ab.http.AbStringHttpResponseListener {
	final NewRongZiDetail detail;
	private final DialogInterface dialog;

	InvestSuccessCallback(NewRongZiDetail detail, DialogInterface dialog) {
		this.detail = detail;
		this.dialog = dialog;
	}

	@Override
	public void onSuccess(int statusCode, String content) {
		boolean stringIsNull = Validator.isEmpty(content);
		try {
			// An empty reply skips everything below, so neither the dialog nor the screen is
			// closed by this method.
			if (!stringIsNull) {
				JSONObject mJsonObject = new JSONObject(content);
				LogUtil.log("TZ", content);
				String code = mJsonObject.getString("code");
				if (code.equals("1000")) {
					// Emptying tjhbid means a later purchase starts without the red packet id that
					// RedPacketCallback saved there.
					PreferenceUtil.saveLcdUser(detail.hostContext, "tjhbid", "");
					MobclickAgent.onEvent(detail.context, detail.getString(R.string.rongzitouzi));
					ToastUtil.showToast("投标成功");
					PreferenceUtil.putLcdUser(detail.context, "RongZiRefresh", "1");
					detail.finish();
				} else if (code.equals("1001")) {
					ToastUtil.showToast(mJsonObject.getString("message") + code);
				} else {
					ToastUtil.showToast(mJsonObject.getString("message") + code);
					LogUtil.log("Code", code);
				}
				dialog.dismiss();
				detail.finish();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onStart() {}

	@Override
	public void onFailure(int statusCode, String content, Throwable error) {
		com.ab.util.AbToastUtil.showToast(detail.context, "网络访问失败");
	}

	@Override
	public void onFinish() {
		detail.loadingDialog.dismiss();
	}
}
