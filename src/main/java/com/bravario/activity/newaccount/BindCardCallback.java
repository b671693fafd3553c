/*
 * Handles the bind-card reply for NewAddBankCardSecAct. On code "1000" it stores the returned
 * prompt on the activity and chooses where to go next: NewChongZhiAct when needPay is set,
 * TixianAct when isWithdraw is set, a success toast and finish when the prompt is empty, and
 * otherwise the prompt dialog. Any other code shows the server's message, and a network failure
 * shows a toast.
 */
package com.bravario.activity.newaccount;

import android.content.Intent;

import com.ab.http.AbStringHttpResponseListener;
import com.bravario.activity.TixianAct;
import com.bravario.util.LogUtil;
import com.bravario.util.PreferenceUtil;
import com.bravario.util.ToastUtil;
import com.bravario.util.Validator;

import org.json.JSONObject;

class BindCardCallback extends AbStringHttpResponseListener {

        final NewAddBankCardSecAct act;

        BindCardCallback(NewAddBankCardSecAct act) {
            this.act = act;
        }

        @Override
        public void onStart() {
            if (!act.isFinishing()){
                act.loadingDialog.show();
            }
        }

        @Override
        public void onFailure(int arg0, String arg1, Throwable arg2) {
            ToastUtil.showToast("网络访问失败");
        }

        @Override
        public void onSuccess(int arg0, String arg1) {
            if (!Validator.isEmpty(arg1)) {
                LogUtil.log("YHKBDCG", arg1);
                try {
                    JSONObject obj = new JSONObject(arg1);
                    String code = obj.getString("code");
                    if (code.equals("1000")) {
                        JSONObject data = obj.getJSONObject("data");
                        act.prompt = data.getString("prompt");
                        // needPay is checked before isWithdraw, so when both are set the user
                        // lands on NewChongZhiAct. The prompt travels as an extra in either case,
                        // and the current screen finishes.
                        if (act.needPay){
                            act.intent = new Intent(act.context, NewChongZhiAct.class);
                            act.intent.putExtra("prompt", act.prompt);
                            act.startActivity(act.intent);
                            act.finish();
                        }else if (act.isWithdraw){
                            act.intent = new Intent(act.context, TixianAct.class);
                            act.intent.putExtra("prompt", act.prompt);
                            // The balance passed on is the locally stored UserKyje preference, not
                            // a value from this response.
                            act.intent.putExtra("total_amount", PreferenceUtil.readLcdUser(act.context, "UserKyje"));
                            act.startActivity(act.intent);
                            act.finish();
                        } else if(act.prompt.equals("")){
                            ToastUtil.showToast("恭喜您,绑卡成功!");
                            act.finish();
                        } else{
                            // With a non-empty prompt the activity stays open and shows the text
                            // in promptDialog.
                            act.promptText.setText(act.prompt);
                            act.promptDialog.show();
                        }
                    } else {
                        ToastUtil.showToast(obj.getString("message"));
                    }
                } catch (Exception e) {
                    // A missing key such as data or prompt lands here, so no navigation happens
                    // and only a stack trace is printed.
                    e.printStackTrace();
                }
            }
        }
        @Override
        public void onFinish() {
            act.loadingDialog.dismiss();
        }
    }
