/*
 * Handles the reply to RongZiInfoAct's password lock request. Code "1000" closes the dialog and
 * the activity, code "1001" shows a toast saying locking failed, and other codes change nothing.
 */
package com.bravario.activity.property;

import com.bravario.util.LogUtil;
import com.bravario.util.ToastUtil;
import com.bravario.util.Validator;
import com.bravario.wedget.CustomDialog;

import org.json.JSONObject;

class RongZiLockResponseHandler extends com.ab.http.AbStringHttpResponseListener {
	final RongZiInfoAct activity;
	private final CustomDialog dialog;

	RongZiLockResponseHandler(RongZiInfoAct activity, CustomDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onFinish() {
		// Dismissing here as well closes the dialog after a "1001" reply or a failed request,
		// where onSuccess does not.
		dialog.dismiss();
	}

	@Override
	public void onSuccess(int returnCode, String returnInfo) {
		
		if (!Validator.isEmpty(returnInfo)) {
			LogUtil.log("YUE", returnInfo);
			try {
				JSONObject jsonObject = new JSONObject(returnInfo);
				// A reply without a "code" key throws and is only printed, leaving the activity
				// open.
				String code = jsonObject.getString("code");
				if (code.equals("1000")) {
					dialog.dismiss();
					activity.finish(); // back to the detail screen, to invest
				} else if (code.equals("1001")) {
					com.ab.util.AbToastUtil.showToast(activity.mContext, "锁定失败");
				}
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
	}

	@Override
	public void onFailure(int arg0, String arg1, Throwable arg2) {
		// A network failure only shows a toast.
		ToastUtil.showToast("网络失败");
	}
}
