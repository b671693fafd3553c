/*
 * Shows or hides the register screen's phone error view as the number is typed. A number is only
 * judged once it reaches full length, so partial input never shows the error.
 */
package com.bravario.activity.newproperty;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.bravario.util.Validator;

class PhoneNumberWatcher implements TextWatcher {
	final NewRegisterAct activity;

	PhoneNumberWatcher(NewRegisterAct newRegisterAct) {
		this.activity = newRegisterAct;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (s != null) {
			// Exactly 11 trimmed characters are checked with Validator.isMobile: passing hides the
			// error and failing shows it. Any other length, such as 10, hides it.
			if (s.toString().trim().length() == 11) {
				if (Validator.isMobile(s.toString().trim())) {
					// 隐藏错误提示
					activity.phoneErrorView.setVisibility(View.INVISIBLE);
				} else {
					// 显示错误提示
					activity.phoneErrorView.setVisibility(View.VISIBLE);
				}
			} else {
				activity.phoneErrorView.setVisibility(View.INVISIBLE);
			}
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {

	}
}
