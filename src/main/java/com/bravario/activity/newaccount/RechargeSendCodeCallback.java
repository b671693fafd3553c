/*
 * Parses the JSON reply to a code request and writes the outcome into NewChongZhiAct's fields. On
 * code 1000 it stores the amount currently typed along with the reply's order data for the
 * activity's later steps. On any other code the toast carries the reply's message. An empty body,
 * or any exception while parsing, returns with no toast and leaves the countdown running.
 */
package com.bravario.activity.newaccount;

import org.json.JSONObject;

import com.bravario.util.LogUtil;
import com.bravario.util.ToastUtil;
import com.bravario.util.Validator;

/**
 * Handles the send-code response. Code 1000 keeps orderNo and ticket on the activity. Any other
 * code, or a network failure, resets the countdown button.
 */
class RechargeSendCodeCallback extends com.ab.http.AbStringHttpResponseListener {
    final NewChongZhiAct activity;
    RechargeSendCodeCallback(NewChongZhiAct newChongzhiAct) {
        super();
        activity = newChongzhiAct;
    }
    @Override
    public void onSuccess(int arg0, String arg1) {
        try {
            if (!Validator.isEmpty(arg1)) {
                LogUtil.debug("CZ", arg1);
                JSONObject object = new JSONObject(arg1);
                // getString throws when code is missing, and the catch below turns that into a
                // silent return.
                String code = object.getString("code");
                if (code.equals("1000")) {
                    ToastUtil.showToast("验证码已发送,请注意查收!");
                    // Remembers the amount that was entered when the code was requested.
                    activity.lastMoney = activity.inputMoney.getText().toString()
                            .trim();
                    if (code.equals("1000")) {
                        // If data or one of its keys is missing, the exception skips these
                        // assignments after lastMoney has already been updated, so orderNo and
                        // ticket keep their earlier values.
                        JSONObject data = object.getJSONObject("data");
                        activity.orderNo = data.getString("order_no");
                        activity.ticket = data.getString("ticket");
                    } else {
                        ToastUtil.showToast(object.getString("message"));
                    }
                } else {
                    ToastUtil.showToast(object.getString("message"));
                    // The label, the countdown back to 60, the re-enabled button and the cleared
                    // handler callbacks together stop the running tick so the user can request
                    // again.
                    activity.sedCode.setText("重新获取");
                    activity.countdown = 60L;
                    activity.sedCode.setEnabled(true);
                    activity.countdownHandler.removeCallbacksAndMessages(null);
                }
            }

        } catch (Exception e) {
        }
    }
    @Override
    public void onStart() {

    }
    @Override
    public void onFailure(int arg0, String arg1, Throwable arg2) {
        // Same reset as a non-1000 code, so a retry is possible.
        ToastUtil.showToast("网络获取验证码失败");
        activity.sedCode.setText("重新获取");
        activity.countdownHandler.removeCallbacksAndMessages(null);
        activity.countdown = 60L;
        activity.sedCode.setEnabled(true);
    }
    @Override
    public void onFinish() {

    }
}
