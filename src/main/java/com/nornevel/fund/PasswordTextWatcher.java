/*
 * Copies the dialog field's text, trimmed, into the activity's inputPassword on every change,
 * where DialogConfirmListener reads it; the other callbacks do nothing.
 */
package com.nornevel.fund;

import android.text.Editable;
import android.text.TextWatcher;

class PasswordTextWatcher implements TextWatcher {
	final GestureVerifyActivity activity;

	PasswordTextWatcher(GestureVerifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		activity.inputPassword = s.toString().trim();
	}
}
