/*
 * Writes the trimmed text of the dialog's password field into RongZiInfoAct.password on every
 * change. An empty field becomes "", which RongZiConfirmListener ignores.
 */
package com.bravario.activity.property;

import android.text.Editable;
import android.text.TextWatcher;

class RongZiTextWatcher implements TextWatcher {
	final RongZiInfoAct activity;

	RongZiTextWatcher(RongZiInfoAct activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		activity.password = s.toString().trim();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
