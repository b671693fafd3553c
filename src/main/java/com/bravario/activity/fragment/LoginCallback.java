/*
 * Handles the login request for FrgLogin. The loading dialog is shown on start unless the activity
 * is finishing, and dismissed on finish or failure. A reply with code 1000 saves several values to
 * preferences: the typed user name and password, the returned uid, the integral and an ISFIRST
 * flag. It also reports the uid to MobclickAgent and swaps the account container to FrgAccount2.
 */
package com.bravario.activity.fragment;

import com.bravario.activity.R;
import com.bravario.util.LogUtil;
import com.bravario.util.PreferenceUtil;
import com.bravario.util.ToastUtil;
import com.bravario.util.Validator;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;

class LoginCallback extends com.ab.http.AbStringHttpResponseListener {

    final FrgLogin loginFragment;

    LoginCallback(FrgLogin login) {
        loginFragment = login;
    }

    @Override
    public void onStart() {
        if (!loginFragment.getActivity().isFinishing()) {
            loginFragment.loadingDialog.show();
        }
    }

    @Override
    public void onFinish() {
        loginFragment.loadingDialog.dismiss();
    }

    @Override
    public void onFailure(int statusCode, String errStr, Throwable error) {
        loginFragment.loadingDialog.dismiss();
        ToastUtil.showToast("网络访问失败");
    }

    @Override
    public void onSuccess(int code, String content) {
        if (!Validator.isEmpty(content)) {
            LogUtil.i("Login", content);

            JSONObject json;
            try {
                json = new JSONObject(content);
                // A non-numeric code makes parseInt throw, and the catch only logs it. Codes 1002
                // and 1003 are matched as strings, and any other code gives no feedback.
                String results = json.getString("code");
                if (Integer.parseInt(results) == 1000) {
                    // 成功
                    JSONObject object = json.getJSONObject("data");
                    PreferenceUtil.saveLcdUser(loginFragment.getActivity(), "UserName", loginFragment.username);
                    PreferenceUtil.saveLcdUser(loginFragment.getActivity(), "PassWord", loginFragment.password);
                    PreferenceUtil.saveLcdUser(loginFragment.getActivity(), "UserID", object.getString("uid"));
                    MobclickAgent.onProfileSignIn(object.getString("uid"));// 统计
                    // integral is read from the top level of the reply, not from data like uid.
                    PreferenceUtil.saveLcdUser(loginFragment.getActivity(), "UserIntegral", json.getString("integral"));

                    PreferenceUtil.saveLcdUser(loginFragment.getActivity(), "ISFIRST", "1");

                    // Replacing frg_account_contain swaps the login view for FrgAccount2 once the
                    // sign-in values are saved.
                    loginFragment.getFragmentManager().beginTransaction().replace(R.id.frg_account_contain, new FrgAccount2()).commit();

                } else if (Integer.parseInt(results) == 1001) {
                    ToastUtil.showToast(json.getString("message"));
                } else if (results.equals("1002")) {
                    ToastUtil.showToast(json.getString("message"));
                } else if (results.equals("1003")) {
                    ToastUtil.showToast(json.getString("message"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
