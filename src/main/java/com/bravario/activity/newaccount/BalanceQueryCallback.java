package com.bravario.activity.newaccount;

import org.json.JSONObject;

import com.bravario.util.LogUtil;
import com.bravario.util.PreferenceUtil;
import com.bravario.util.Validator;

/**
 * On code 1000, total_amount is stored in totalAmount, shown in userMoney and saved as UserKyje. Other
 * codes change nothing.
 */
class BalanceQueryCallback extends com.ab.http.AbStringHttpResponseListener {
    final NewChongZhiAct activity;
    BalanceQueryCallback(NewChongZhiAct newChongzhiAct) {
        super();
        activity = newChongzhiAct;
    }
    @Override
    public void onStart() {

    }
    @Override
    public void onFailure(int arg0, String arg1, Throwable arg2) {

    }
    @Override
    public void onSuccess(int arg0, String arg1) {
        if (!Validator.isEmpty(arg1)) {
            JSONObject object;
            try {
                object = new JSONObject(arg1);
                LogUtil.info("HYZX",
                        object.getString("code") + arg1);
                if (object.getString("code").equals("1000")) {
                    JSONObject data = object.getJSONObject("data");
                    activity.totalAmount = data.getString("total_amount");
                    activity.userMoney
                            .setText(activity.totalAmount);
                    PreferenceUtil.saveLcdUser(activity.mContext, "UserKyje",
                            activity.totalAmount);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
    @Override
    public void onFinish() {
        // This callback dismisses the loading dialog only in onFinish(), never in the result handler.
        activity.loadingDialog.dismiss();
    }
}
