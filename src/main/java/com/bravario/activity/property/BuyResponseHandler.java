/*
 * Handles the HTTP reply to a purchase made from TransactionBuy: the loading dialog is tied to the
 * request's start and finish, and the JSON body's code decides the outcome. On "1000" it shows a
 * toast, stores a refresh flag in the encrypted user preferences and closes the activity; "1001"
 * and "1002" show the server's message.
 */
package com.bravario.activity.property;

import com.bravario.util.PreferenceUtil;
import com.bravario.util.ToastUtil;
import com.bravario.util.Validator;

import org.json.JSONObject;

class BuyResponseHandler extends com.ab.http.AbStringHttpResponseListener {
    final TransactionBuy activity;

    BuyResponseHandler(TransactionBuy activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, String content) {
        // Empty bodies and codes outside the three below do nothing visible; a parse error or a
        // missing key is only printed.
        if (!Validator.isEmpty(content)) {
            try {
                JSONObject json = new JSONObject(content);
                String code = json.getString("code");
                if (code.equals("1000")) {

                    ToastUtil.showToast("恭喜您,支付成功！");
                    // Written through PreferenceUtil, so the flag is stored encrypted under
                    // "NEEDREFRESH" in the LcdUser file.
                    PreferenceUtil.putLcdUser(activity.context,
                            "NEEDREFRESH", "NEEDREFRESH");
                    activity.finish();

                } else if (code.equals("1001")) {

                    ToastUtil.showToast(json.getString("message"));

                } else if (code.equals("1002")) {
                    ToastUtil.showToast(json.getString("message"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onStart() {
        // loadingDialog is shown here and dismissed again in onFinish().
        activity.loadingDialog.show();
    }

    @Override
    public void onFailure(int statusCode, String error_msg, Throwable t) {
        com.ab.util.AbToastUtil.showToast(activity.context, error_msg);

    }

    @Override
    public void onFinish() {
        activity.loadingDialog.dismiss();
    }

}
