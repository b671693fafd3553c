/*
 * Parses the reply to a bank card lookup made for a NewRongZiDetail screen and routes the user by
 * the reply's code. 1000 records the returned card on the screen and opens NewChongZhiAct, 1001
 * shows the server message, and 1002 opens NewAddBankCardSecAct with the real name and a pay flag.
 * Every value it writes lives on the shared detail activity, so later steps there read bankName,
 * cardNumber, cardId and hasBankCard as set here.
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

/**
 * Handles the bank card check response and sends the user to recharge or bind a card.
 */
class BalanceCheckCallback extends com.ab.http.AbStringHttpResponseListener {
	final NewRongZiDetail detail;

	BalanceCheckCallback(NewRongZiDetail detail) {
		this.detail = detail;
	}

	@Override
	public void onStart() {}

	@Override
	public void onFinish() {}

	@Override
	public void onFailure(int statusCode, String content, Throwable error) {
		com.ab.util.AbToastUtil.showToast(detail, content);
	}

	@Override
	public void onSuccess(int statusCode, String content) {
		if (!Validator.isEmpty(content)) {
			LogUtil.log("ISBANK", content);
			try {
				JSONObject mJsonObject = new JSONObject(content);
				String code = mJsonObject.getString("code");
				// Code 1000 always ends in the recharge screen, whether or not data held any
				// cards; with an empty array the card fields keep their previous values.
				if (code.equals("1000")) {
					JSONArray dataArray = mJsonObject.getJSONArray("data");
					if (dataArray.length() > 0) {
						// Each entry overwrites the same fields, so after the loop the screen
						// holds the last card in the array; with two cards, only the second one's
						// cid is saved under CID.
						for (int i = 0; i < dataArray.length(); i++) {
							JSONObject dataObject = dataArray.getJSONObject(i);
							detail.bankName = dataObject.getString("name");
							detail.cardNumber = dataObject.getString("num");
							detail.cardId = dataObject.getString("cid");
							PreferenceUtil.saveLcdUser(detail.hostContext, "CID", detail.cardId);
							detail.hasBankCard = true;
						}
					}
					ToastUtil.showToast("您的余额不足，请充值后再投资");
					Intent intent = new Intent(detail, NewChongZhiAct.class);
					detail.startActivity(intent);
				} else if (code.equals("1001")) {
					com.ab.util.AbToastUtil.showToast(detail.hostContext, mJsonObject.getString("message"));
				} else if (code.equals("1002")) {
					ToastUtil.showToast("您的余额不足，请绑卡充值后再投资");
					Intent intent = new Intent(detail, NewAddBankCardSecAct.class);
					intent.putExtra("real_name", detail.realName);
					intent.putExtra("isNeedPay", true);
					detail.startActivity(intent);
					detail.hasBankCard = false;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
