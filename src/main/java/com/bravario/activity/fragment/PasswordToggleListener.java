/*
 * Flips the login password field between plain and masked text on each click and swaps the eye
 * icon to match.
 */
package com.bravario.activity.fragment;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.bravario.activity.R;

/**
 * 收起、显示 登陆密码
 */
class PasswordToggleListener implements View.OnClickListener {
    final FrgLogin loginFragment;

    PasswordToggleListener(FrgLogin login) {
        loginFragment = login;
    }

    @Override
    public void onClick(View v) {
        // passwordHidden holds the current mode. When it is true, the field switches to plain text
        // and the flag becomes false; the next click reverses this.
        if (loginFragment.passwordHidden) {
            loginFragment.passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            loginFragment.passwordToggle.setImageResource(R.drawable.iconfontyanjing);
            loginFragment.passwordHidden = false;
        } else {
            loginFragment.passwordToggle.setImageResource(R.drawable.iconfontyey2copy);
            loginFragment.passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            loginFragment.passwordHidden = true;
        }
    }
}
