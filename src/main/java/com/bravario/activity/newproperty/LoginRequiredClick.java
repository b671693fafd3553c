/*
 * Click handler that reads the stored UserID preference. When it is empty, it toasts a prompt to
 * log in and opens LoginAct with the witchState extra; for a logged-in user the click does nothing
 * here.
 */
package com.bravario.activity.newproperty;

import android.content.Intent;
import android.view.View;

import com.bravario.activity.LoginAct;
import com.bravario.util.PreferenceUtil;
import com.bravario.util.ToastUtil;

/**
 * Redirects to the login page if the user is not logged in.
 */
class LoginRequiredClick implements View.OnClickListener {
	final NewRongZiDetail detail;

	LoginRequiredClick(NewRongZiDetail detail) {
		this.detail = detail;
	}

	@Override
	public void onClick(View v) {
		if (PreferenceUtil.readLcdUser(detail, "UserID").equals("")) {
			ToastUtil.showToast("请您先登录");
			Intent intent = new Intent(detail, LoginAct.class);
			intent.putExtra("witchState", "witchState");
			detail.startActivity(intent);
		}
	}
}
