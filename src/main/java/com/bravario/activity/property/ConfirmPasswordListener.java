/*
 * Handles the confirm button of ProjectInfoAct's password dialog: it reads the password that
 * ProjectInfoTextWatcher stored and submits it together with the dialog.
 */
package com.bravario.activity.property;

import android.view.View;
import android.view.View.OnClickListener;

import com.bravario.util.ToastUtil;
import com.bravario.wedget.CustomDialog;

class ConfirmPasswordListener implements OnClickListener {
	final ProjectInfoAct activity;
	private final CustomDialog dialog;

	ConfirmPasswordListener(ProjectInfoAct activity, CustomDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		String info = activity.password;
		// Null shows a toast saying the password cannot be empty; an empty string is ignored
		// without any message.
		if (info == null) {
			ToastUtil.showToast("密码不能为空");
		} else if (!info.equals("")) {
			activity.submitPassword(dialog, info);
		}
	}
}
