/*
 * Runs FrgLogin.login on each click of the view it is attached to.
 */
package com.bravario.activity.fragment;

import android.view.View;

class LoginClickListener implements View.OnClickListener {

    final FrgLogin loginFragment;

    LoginClickListener(FrgLogin login) {
        loginFragment = login;
    }

    @Override
    public void onClick(View v) {
        // 登录点击事件
        loginFragment.login();
    }

}
