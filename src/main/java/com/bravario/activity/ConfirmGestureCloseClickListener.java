/*
 * Confirm button of the dialog that asks for the login password. It reads the text captured by
 * AccountPasswordWatcher and compares it with the stored PassWord preference.
 */
package com.bravario.activity;

import android.view.View;

import com.bravario.util.PreferenceUtil;
import com.bravario.util.ToastUtil;
import com.bravario.wedget.CustomDialog;

// Turns the gesture lock off once the entered login password matches the stored one.
class ConfirmGestureCloseClickListener
implements android.view.View.OnClickListener
{
	final AccountInformationAct activity;
	private final CustomDialog dialog;

	ConfirmGestureCloseClickListener(AccountInformationAct accountinformationact, CustomDialog customdialog)
	{
		super();
		activity = accountinformationact;
		dialog = customdialog;
	}

	public void onClick(View view)
	{
		// Null means the field was never typed into; the click then does nothing and the dialog
		// stays open.
		if (activity.enteredPassword != null)
		{
			if (activity.enteredPassword.equals(PreferenceUtil.readUserValue(activity.context, "PassWord")))
			{
				// On a match, the Guest preferences are cleared, the toggle is unchecked and the
				// reset row is hidden, then the dialog closes.
				PreferenceUtil.clearPrefs(activity.context, "Guest");
				activity.guestToggle.setChecked(false);
				activity.restGuestLayout.setVisibility(View.GONE);
				ToastUtil.showToast("\u624B\u52BF\u5BC6\u7801\u5DF2\u5173\u95ED");
				dialog.dismiss();
				return;
			} else
			{
				// On a mismatch the dialog stays open so the password can be entered again.
				ToastUtil.showToast("\u60A8\u8F93\u5165\u7684\u5BC6\u7801\u4E0D\u5BF9,\u8BF7\u91CD\u65B0\u8F93\u5165");
				return;
			}
		} else
		{
			return;
		}
	}
}
