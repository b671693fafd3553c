/*
 * Applies the same login gate as LoginRequiredClick, but when a view gains focus. Losing focus is
 * ignored, and an empty stored UserID shows the prompt and opens LoginAct with the witchState
 * extra.
 */
package com.bravario.activity.newproperty;

import android.content.Intent;
import android.view.View;

import com.bravario.activity.LoginAct;
import com.bravario.util.PreferenceUtil;
import com.bravario.util.ToastUtil;

/**
 * Redirects to login when the field gains focus and the user is not logged in.
 */
class LoginRequiredFocusListener implements View.OnFocusChangeListener {
	final NewRongZiDetail detail;

	LoginRequiredFocusListener(NewRongZiDetail detail) {
		this.detail = detail;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Checking hasFocus first keeps the redirect from firing again when the field loses focus.
		if (hasFocus && PreferenceUtil.readLcdUser(detail, "UserID").equals("")) {
			ToastUtil.showToast("请您先登录");
			Intent intent = new Intent(detail, LoginAct.class);
			intent.putExtra("witchState", "witchState");
			detail.startActivity(intent);
		}
	}
}
