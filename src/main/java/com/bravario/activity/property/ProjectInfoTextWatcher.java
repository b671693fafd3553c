/*
 * Copies the password field's trimmed text into ProjectInfoAct.password on each change, where
 * ConfirmPasswordListener reads it on confirm.
 */
package com.bravario.activity.property;

import android.text.Editable;
import android.text.TextWatcher;

class ProjectInfoTextWatcher implements TextWatcher {
	final ProjectInfoAct activity;

	ProjectInfoTextWatcher(ProjectInfoAct activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence input, int arg1, int arg2, int arg3) {
		// Empty input is skipped and leaves password as it was.
		if (input != null && !input.equals("")) {// 当用户输入一个新的字符时
			activity.password = input.toString().trim();
		}
	}

	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
	}

	@Override
	public void afterTextChanged(Editable arg0) {
	}
}
