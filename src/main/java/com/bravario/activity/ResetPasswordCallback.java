/*
 * Handles the reset-password response for RetrievePasswordSteptwo and shows its loading dialog
 * while the request runs. On code 1000 it stores the new password and the activity's userPhone
 * under PassWord and UserName and finishes; codes 1001 to 1004 each show their own fixed message.
 */
package com.bravario.activity;

import com.ab.http.AbStringHttpResponseListener;
import com.bravario.util.LogUtil;
import com.bravario.util.PreferenceUtil;
import com.bravario.util.Validator;

import org.json.JSONObject;

class ResetPasswordCallback extends AbStringHttpResponseListener {
	final RetrievePasswordSteptwo activity;
	/**
	 * The new password as submitted, written to preferences only after code 1000.
	 */
	private final String password;

	@Override
	public void onStart() {
		// The dialog is shown only while the activity is not finishing; onFinish dismisses it in
		// every case.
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
		com.ab.util.AbToastUtil.showToast(activity.mContext, content);
	}

	@Override
	public void onSuccess(int statusCode, String content) {
		if (!Validator.isEmpty(content)) {
			LogUtil.log("Retri", content);

			try {
				JSONObject jsonObject = new JSONObject(content);
				String code = jsonObject.getString("code");
				// Each branch parses the code again; a non-numeric code throws into the catch and
				// the fields below are not cleared.
				if (Integer.parseInt(code) == 1000) {
					com.ab.util.AbToastUtil.showToast(this.activity.mContext, "密码修改成功");
					PreferenceUtil.saveLcdUser(this.activity.getApplication(),
							"PassWord", password);
					PreferenceUtil.saveLcdUser(this.activity.getApplication(),
							"UserName", activity.userPhone);
					this.activity.finish();
				} else if (Integer.parseInt(code) == 1001) {
					com.ab.util.AbToastUtil.showToast(this.activity.mContext, "修改失败");
				} else if (Integer.parseInt(code) == 1002) {
					com.ab.util.AbToastUtil.showToast(this.activity.mContext, "验证码错误");
				} else if (Integer.parseInt(code) == 1003) {
					com.ab.util.AbToastUtil.showToast(this.activity.mContext, "填写的信息不能为空");
				} else if (Integer.parseInt(code) == 1004) {
					com.ab.util.AbToastUtil.showToast(this.activity.context, "没有此用户");
				}
				// Both password fields are cleared after any numeric code, including unknown ones.
				activity.confirmEdit.setText("");
				activity.newPasswordEdit.setText("");
			} catch (Exception e) {
			}
		}
	}

	ResetPasswordCallback(RetrievePasswordSteptwo activity, String password) {
		this.activity = activity;
		this.password = password;
	}
}
