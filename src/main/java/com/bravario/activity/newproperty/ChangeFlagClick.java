/*
 * Closes the activity's success dialog, sets openMainAfterLogin, stores "1" under the "change"
 * user preference, then calls login(), so those values are in place before the login request
 * starts.
 */
package com.bravario.activity.newproperty;

import android.view.View;

import com.bravario.util.PreferenceUtil;

/**
 * Dismiss popup, store the "change" flag and login.
 */
class ChangeFlagClick implements View.OnClickListener {
	final NewRegisterAct activity;

	ChangeFlagClick(NewRegisterAct activity) { this.activity = activity; }

	@Override
	public void onClick(View v) {
		activity.successDialog.dismiss();
		activity.openMainAfterLogin = true;
		PreferenceUtil.putLcdUser(activity.context, "change", "1");
		activity.login();
	}
}
