/*
 * Runs the same login check as LoginRequiredClickListener, but when a view gains focus. An empty
 * stored UserID opens LoginAct; losing focus never triggers it.
 */
package com.bravario.activity.newproperty;

import android.content.Intent;
import android.view.View;

import com.bravario.activity.LoginAct;
import com.bravario.util.PreferenceUtil;
import com.bravario.util.ToastUtil;

class LoginRequiredFocusListener2 implements View.OnFocusChangeListener {
    final NewDiyadaiDetail detail;

    LoginRequiredFocusListener2(NewDiyadaiDetail detail) {
        super();
        this.detail = detail;
    }

    public void onFocusChange(View v, boolean hasFocus) {
        if(hasFocus &&PreferenceUtil.readLcdUser(detail, "UserID").equals("")) {
            ToastUtil.showToast("请您先登录");
            Intent i = new Intent(detail, LoginAct.class);
            i.putExtra("witchState", "witchState");
            detail.startActivity(i);
        }
    }
}
