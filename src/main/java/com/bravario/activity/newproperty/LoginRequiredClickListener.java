/*
 * On click, a user with no stored UserID gets a log-in toast and is sent to LoginAct with a
 * witchState extra. A logged-in user's click does nothing here.
 */
package com.bravario.activity.newproperty;

import android.content.Intent;
import android.view.View;

import com.bravario.activity.LoginAct;
import com.bravario.util.PreferenceUtil;
import com.bravario.util.ToastUtil;

class LoginRequiredClickListener implements View.OnClickListener {
    final NewDiyadaiDetail detail;

    LoginRequiredClickListener(NewDiyadaiDetail detail) {
        super();
        this.detail = detail;
    }

    public void onClick(View v) {
        if(PreferenceUtil.readLcdUser(detail, "UserID").equals("")) {
            ToastUtil.showToast("请您先登录");
            Intent i = new Intent(detail, LoginAct.class);
            i.putExtra("witchState", "witchState");
            detail.startActivity(i);
        }
    }
}
