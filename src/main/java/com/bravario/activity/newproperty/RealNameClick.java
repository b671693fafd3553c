/*
 * Sets needRealName before calling login, so login runs with the flag already true; the success
 * dialog is dismissed first.
 */
package com.bravario.activity.newproperty;

import android.view.View;

/**
 * Dismiss popup, set needRealName flag and login.
 */
class RealNameClick implements View.OnClickListener {
	final NewRegisterAct activity;

	RealNameClick(NewRegisterAct activity) { this.activity = activity; }

	@Override
	public void onClick(View v) {
		activity.successDialog.dismiss();
		activity.needRealName = true;
		activity.login();
	}
}
