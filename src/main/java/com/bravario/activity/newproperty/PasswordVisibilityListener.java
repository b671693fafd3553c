/*
 * Toggles whether the registration password field shows its text in clear, and swaps the toggle
 * icon to match. It reads and flips the activity's passwordHidden flag, so that flag must start in
 * step with the field's initial transformation.
 */
package com.bravario.activity.newproperty;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.bravario.activity.R;

/**
 * Listener for the password visibility toggle icon.
 */
class PasswordVisibilityListener implements View.OnClickListener {
	final NewRegisterAct activity;

	PasswordVisibilityListener(NewRegisterAct act) {
		this.activity = act;
	}

	@Override
	public void onClick(View v) {
		// Each click inverts the flag, so two clicks return the field and icon to where they
		// began.
		if (this.activity.passwordHidden) {
			this.activity.passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
			this.activity.passwordToggle.setImageResource(R.drawable.regist_show);
			this.activity.passwordHidden = false;
		} else {
			this.activity.passwordToggle.setImageResource(R.drawable.regist_hide);
			this.activity.passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
			this.activity.passwordHidden = true;
		}
	}
}
