package com.bravario.activity.newproperty;

import android.view.View;

/**
 * Dismiss popup, set firstLaunch flag and login.
 */
class SetOFlagClick implements View.OnClickListener {
	final NewRegisterAct activity;

	SetOFlagClick(NewRegisterAct activity) { this.activity = activity; }

	@Override
	public void onClick(View v) {
		activity.successDialog.dismiss();
		activity.isFirstLaunch = true;
		activity.login();
	}
}
