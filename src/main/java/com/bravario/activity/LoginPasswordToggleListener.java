/*
 * Switches the LoginAct password field between plain and masked text and swaps the toggle button's
 * icon. The activity's passwordMasked flag is the only state shared between clicks.
 */
package com.bravario.activity;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

/**
 * Toggles password visibility. passwordMasked true means the password is masked and the next click
 * reveals it.
 */
class LoginPasswordToggleListener implements View.OnClickListener
{

	final LoginAct activity;

	LoginPasswordToggleListener(LoginAct loginact) {
		activity = loginact;
	}

	@Override
	public void onClick(View v) {
		// Each branch must update the flag together with the transformation, or the next click
		// would reapply the current mode instead of switching.
		if (activity.passwordMasked) {
			activity.passwordEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
			activity.passwordToggleBtn.setImageResource(R.drawable.iconfontyanjing);
			activity.passwordMasked = false;
		} else {
			activity.passwordToggleBtn.setImageResource(R.drawable.iconfontyey2copy);
			activity.passwordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
			activity.passwordMasked = true;
		}
	}

}
