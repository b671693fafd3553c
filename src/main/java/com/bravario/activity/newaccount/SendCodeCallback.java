/*
 * Handles the reply to NewAddBankCardSecAct's send-code request. Code "1000" stores the returned
 * ticket on the activity and leaves the countdown running. Codes 1001, 1002 and 1003, and a
 * network failure, show a toast and restore the button: the label is reset, countdownSeconds goes
 * back to 60, pending handler messages are removed and the button is re-enabled.
 */
package com.bravario.activity.newaccount;

import com.ab.http.AbStringHttpResponseListener;
import com.bravario.util.LogUtil;
import com.bravario.util.ToastUtil;
import com.bravario.util.Validator;

import org.json.JSONObject;

class SendCodeCallback extends AbStringHttpResponseListener {

        final NewAddBankCardSecAct act;

        SendCodeCallback(NewAddBankCardSecAct act) {
            this.act = act;
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onFailure(int arg0, String arg1, Throwable arg2) {
            ToastUtil.showToast("网络获取验证码失败");
            act.sendCode.setText("获取验证码");
            // Removing the queued tick is what halts the countdown. Without it,
            // BankCardCountdownHandler would overwrite the restored label one second later.
            act.handler.removeCallbacksAndMessages(null);
            act.countdownSeconds = 60;
            act.sendCode.setEnabled(true);
        }

        @Override
        public void onSuccess(int arg0, String arg1) {
            if (!Validator.isEmpty(arg1)) {
                LogUtil.log("YZYHK", arg1);
                try {
                    JSONObject obj = new JSONObject(arg1);
                    String code = obj.getString("code");
                    // Any other code, or a body that fails to parse, leaves the countdown running
                    // with the button disabled until it expires on its own.
                    if (code.equals("1000")) {
                        ToastUtil.showToast("验证码已发送,请注意查收");
                        JSONObject data = obj.getJSONObject("data");
                        act.ticket = data.getString("ticket");
                    } else if (code.equals("1001")) {
                        ToastUtil.showToast("请确认填写信息是否正确");
                        act.sendCode.setText("获取验证码");
                        act.countdownSeconds = 60;
                        act.handler.removeCallbacksAndMessages(null);
                        act.sendCode.setEnabled(true);
                    } else if (code.equals("1002")) {
                        ToastUtil.showToast("请确认填写信息是否正确");
                        act.sendCode.setText("获取验证码");
                        act.countdownSeconds = 60;
                        act.handler.removeCallbacksAndMessages(null);
                        act.sendCode.setEnabled(true);
                    } else if (code.equals("1003")) {
                        // Only this branch shows the server's own message text.
                        ToastUtil.showToast(obj.getString("message"));
                        act.sendCode.setText("获取验证码");
                        act.countdownSeconds = 60;
                        act.handler.removeCallbacksAndMessages(null);
                        act.sendCode.setEnabled(true);
                    }
                } catch (Exception e) {
                }
            }
        }

        @Override
        public void onFinish() {
        }
    }
