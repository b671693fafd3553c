/*
 * Handles the reply to an investment submission from NewDiyadaiDetail. Code "1000" logs an
 * analytics event, clears the stored tjhbid, shows a fixed toast and sets DiYaRefresh, so the list
 * fragment reloads on its next onStart. Other codes toast the server's message. Every reply that
 * parses then dismisses the given dialog and closes the detail screen.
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

class InvestResponseHandler extends com.ab.http.AbStringHttpResponseListener {

	/**
	 * The dialog the submission came from; it is dismissed after any reply that parses.
	 */
	private final DialogInterface dialog;

	final NewDiyadaiDetail detail;

	public void onStart() {
	}

	public void onFinish() {
		// The loading dialog closes on every outcome, including failures and empty bodies.
		detail.loadingDialog.dismiss();
	}

	/**
	 * A network failure shows a fixed toast and leaves both the dialog and the screen open.
	 */
	public void onFailure(int i, String s, Throwable throwable) {
		com.ab.util.AbToastUtil.showToast(detail.context, "\u7F51\u7EDC\u8BBF\u95EE\u5931\u8D25");
	}

	InvestResponseHandler(NewDiyadaiDetail detail, DialogInterface dialoginterface) {
		super();
		this.detail = detail;
		dialog = dialoginterface;
	}

	public void onSuccess(int i, String s) {
		boolean flag = Validator.isEmpty(s);
		if (flag) {
			return;
		}

		try {
			JSONObject jsonobject = new JSONObject(s);
			LogUtil.log("TZ", s);
			String code = jsonobject.getString("code");
			// Codes are compared as strings, so only the exact text "1000" takes this branch.
			if (code.equals("1000")) {
				MobclickAgent.onEvent(detail.context, detail.getString(R.string.diyatouzi));
				PreferenceUtil.saveLcdUser(detail.activity, "tjhbid", "");
				ToastUtil.showToast("\u6295\u6807\u6210\u529F");
				PreferenceUtil.putLcdUser(detail.context, "DiYaRefresh", "1");
				detail.finish();
			} else if (code.equals("1001")) {
				String message = jsonobject.getString("message");
				ToastUtil.showToast(message);
			} else {
				String errorMessage = jsonobject.getString("message");
				ToastUtil.showToast(errorMessage);
				LogUtil.log("Code", code);
			}
			dialog.dismiss();
			detail.finish();
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}
}
