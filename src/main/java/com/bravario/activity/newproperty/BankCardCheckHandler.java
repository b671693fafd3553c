/*
 * Handles the reply to a bank-card query for NewDiyadaiDetail. The code field picks the route:
 * "1000" copies the cards into the detail screen and opens NewChongZhiAct, "1001" toasts the
 * server message, and "1002" opens NewAddBankCardSecAct with the real name. Network failures show
 * the library's message as a toast.
 */
package com.bravario.activity.newproperty;

import android.content.Intent;

import com.bravario.activity.newaccount.NewAddBankCardSecAct;
import com.bravario.activity.newaccount.NewChongZhiAct;
import com.bravario.util.LogUtil;
import com.bravario.util.PreferenceUtil;
import com.bravario.util.ToastUtil;
import com.bravario.util.Validator;

import org.json.JSONArray;
import org.json.JSONObject;

class BankCardCheckHandler extends com.ab.http.AbStringHttpResponseListener {

    final NewDiyadaiDetail detail;

    @Override
    public void onStart() {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onFailure(int i, String s, Throwable throwable) {
        com.ab.util.AbToastUtil.showToast(detail, s);
    }

    BankCardCheckHandler(NewDiyadaiDetail detail) {
        super();
        this.detail = detail;
    }

    public void onSuccess(int i, String s) {
        // Empty bodies are ignored and the user sees nothing.
        if (!Validator.isEmpty(s)) {
            LogUtil.log("ISBANK", s);
            String code = "";
            try {
                JSONObject jsonobject = new JSONObject(s);
                code = jsonobject.getString("code");
                if (code.equals("1000")) {

                    JSONArray jsonarray = jsonobject.getJSONArray("data");
                    if (jsonarray.length() > 0) {
                        // When data holds several cards, each pass overwrites the same fields. The
                        // last card wins, and its cid is the one left in preferences.
                        for (int j = 0; j < jsonarray.length(); j++) {
                            JSONObject item = jsonarray.getJSONObject(j);
                            detail.bankName = item.getString("name");
                            detail.cardNumber = item.getString("num");
                            detail.cardId = item.getString("cid");
                            PreferenceUtil.saveLcdUser(detail.activity, "CID", detail.cardId);
                            detail.hasBankCard = true;
                        }
                    }
                    // This toast and the top-up screen follow code "1000" even when data is empty,
                    // because they sit outside the length check.
                    ToastUtil.showToast("您的余额不足，请充值后再投资");
                    Intent intent = new Intent(detail, NewChongZhiAct.class);
                    detail.startActivity(intent);

                } else if (code.equals("1001")) {
                    String message = jsonobject.getString("message");
                    com.ab.util.AbToastUtil.showToast(detail.activity, message);
                } else if (code.equals("1002")) {
                    ToastUtil.showToast("您的余额不足，请绑卡充值后再投资");
                    Intent intent = new Intent(detail, NewAddBankCardSecAct.class);
                    intent.putExtra("real_name", detail.realName);
                    intent.putExtra("isNeedPay", true);
                    detail.startActivity(intent);
                    // hasBankCard is set false only on this path; other codes leave it as it was.
                    detail.hasBankCard = false;
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }
}
