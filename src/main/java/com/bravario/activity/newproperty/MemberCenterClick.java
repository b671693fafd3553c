/*
 * Sets isFirstLaunch before calling login, so login runs with the flag already true; the success
 * dialog is dismissed first.
 */
package com.bravario.activity.newproperty;

import android.view.View;

/**
 * Dismiss popup, set firstLaunch flag and login.
 */
class MemberCenterClick implements View.OnClickListener {
	final NewRegisterAct activity;

	MemberCenterClick(NewRegisterAct activity) { this.activity = activity; }

	@Override
	public void onClick(View v) {
		activity.successDialog.dismiss();
		activity.isFirstLaunch = true;
		activity.login();
	}
}
