/*
 * Checks the two password fields before calling submitNewPassword with the confirmed value.
 */
package com.bravario.activity;

import android.view.View;

import com.bravario.util.ToastUtil;

class StepTwoSubmitListener implements View.OnClickListener {
	final RetrievePasswordSteptwo activity;

	@Override
	public void onClick(View v) {
		String newPassword = activity.newPasswordEdit.getText().toString()
				.trim();
		String confirmPassword = activity.confirmEdit.getText().toString()
				.trim();

		// Checks run in order: either field empty, either trimmed value under 6 characters, then
		// mismatch; e.g. 12345 in both fails on length before equality is tested.
		if (newPassword.equals("")) {
			com.ab.util.AbToastUtil.showToast(this.activity.mContext, "密码不能为空");
		} else if (confirmPassword.equals("")) {
			com.ab.util.AbToastUtil.showToast(this.activity.mContext, "密码不能为空");
		} else if ((confirmPassword.length() < 6) | (newPassword.length() < 6)) {
			ToastUtil.showToast("密码长度至少为6位");
		} else if (!newPassword.equals(confirmPassword)) {
			com.ab.util.AbToastUtil.showToast(this.activity.mContext, "两次输入密码不一致");
		} else {
			activity.submitNewPassword(confirmPassword);
		}
	}

	StepTwoSubmitListener(RetrievePasswordSteptwo activity) {
		this.activity = activity;
	}
}
