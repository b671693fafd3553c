/*
 * Confirm handler for the forgot-gesture dialog: compares the typed password with the stored
 * "PassWord" value and, on a match, opens gesture setup.
 */
package com.nornevel.fund;

import android.content.Intent;
import android.view.View;

import com.bravario.util.PreferenceUtil;
import com.bravario.util.ToastUtil;
import com.bravario.wedget.CustomDialog;

class DialogConfirmListener implements View.OnClickListener {
	final GestureVerifyActivity activity;
	private final CustomDialog dialog;
	DialogConfirmListener(GestureVerifyActivity activity,
			CustomDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		if (activity.inputPassword != null) {
			// inputPassword stays null until the first keystroke, so confirming an untouched
			// dialog does nothing; a wrong password keeps the dialog open and shows a toast.
			String password = PreferenceUtil.readLcdUser(activity, "PassWord");
			if (activity.inputPassword.equals(password)) {								
				Intent intent = new Intent(activity, GestureEditActivity.class);
				activity.startActivity(intent);
				activity.finish();
				dialog.dismiss();
			} else {
				ToastUtil.showToast("您输入的密码不对,请重新输入");
			}
		}
	
	}
}
