/*
 * Handles the recharge request's response for NewChongZhiAct. onStart shows the loading dialog,
 * and every failure path shows a toast and dismisses it. Code 1000 saves a success flag and hands
 * off to DismissDelayThread, which later dismisses the dialog and closes the activity. Codes 1001
 * to 1003 and any other code only toast and dismiss.
 */
package com.bravario.activity.newaccount;

import org.json.JSONObject;

import com.bravario.util.LogUtil;
import com.bravario.util.PreferenceUtil;
import com.bravario.util.ToastUtil;
import com.bravario.util.Validator;

class RechargeResultCallback extends com.ab.http.AbStringHttpResponseListener {
    final NewChongZhiAct activity;

    RechargeResultCallback(NewChongZhiAct newChongzhiAct) {
        super();
        activity = newChongzhiAct;
    }
    @Override
    public void onSuccess(int arg0, String arg1) {
        if (!Validator.isEmpty(arg1)) {
            LogUtil.debug("CZTHR", arg1);
            try {
                JSONObject object = new JSONObject(arg1);
                String code = object.getString("code");
                // The code is compared as an integer here but as a string below, so "01000" counts
                // as success. A non-numeric code throws NumberFormatException, which the catch
                // below turns into the network-failure toast.
                if (Integer.parseInt(code) == 1000) {
                    // The dialog stays open on success; RechargeSuccessRunnable dismisses it after
                    // the delay.
                    PreferenceUtil.saveLcdUser(activity.mContext, "CZCG", "充值成功");
                    // 延时隐藏提示框线程
                    new DismissDelayThread(this).start();
                } else if (code.equals("1001")) {
                    // The substring checks run in order, so a message matching several gets only
                    // the first toast. A 1001 message matching none shows no toast, but the dialog
                    // is still dismissed.
                    if (object.getString("message").contains("请求号重复")) {
                        ToastUtil.showToast("验证码失效,请重新获取!");
                    } else if (object.getString("message").contains("余额不足")) {
                        ToastUtil.showToast("余额不足!");
                    } else if (object.getString("message").contains("验证码")) {
                        ToastUtil.showToast("您输入的验证码有误!");
                    } else if (object.getString("message").contains("ticket")) {
                        ToastUtil.showToast("请获取验证码!");
                    }
                    activity.loadingDialog.dismiss();
                } else if (code.equals("1002")) {
                    ToastUtil.showToast(object.getString("message"));
                    activity.loadingDialog.dismiss();
                } else if (code.equals("1003")) {
                    ToastUtil.showToast(object.getString("message"));
                    activity.loadingDialog.dismiss();
                } else {
                    ToastUtil.showToast(object.getString("message"));
                    activity.loadingDialog.dismiss();
                }
            } catch (Exception e) {
                // Any JSON parse error or missing key, including a missing message, lands here.
                ToastUtil.showToast("网络访问失败");
                activity.loadingDialog.dismiss();
            }
        }
    }
    @Override
    public void onStart() {
        // Showing a dialog on an activity that is already finishing can fail because its window is
        // going away, so the dialog is skipped then.
        if (!activity.isFinishing()) {
            activity.loadingDialog.show();
        }
    }
    @Override
    public void onFailure(int arg0, String arg1, Throwable arg2) {
        ToastUtil.showToast("网络访问失败");
        activity.loadingDialog.dismiss();
    }
    @Override
    public void onFinish() {

    }
}
