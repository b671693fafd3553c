/*
 * Handles the reply to saving a red packet before an investment. On code 1000 it submits the lease
 * with the amount given at construction; otherwise it shows the server message. onFinish dismisses
 * the screen's loadingDialog after both success and failure.
 */
package com.bravario.activity.newproperty;

import org.json.JSONObject;

import com.bravario.util.LogUtil;
import com.bravario.util.Validator;

/**
 * Handles the red packet save response, submits the investment on success.
 */
class InvestRequestCallback extends com.ab.http.AbStringHttpResponseListener {
	final NewRongZiDetail detail;
	private final String investAmount;

	InvestRequestCallback(NewRongZiDetail detail, String investAmount) {
		this.detail = detail;
		this.investAmount = investAmount;
	}

	@Override
	public void onSuccess(int statusCode, String content) {
		if (!Validator.isEmpty(content)) {
			LogUtil.log("SYHBSEC", content);
			try {
				JSONObject mJsonObject = new JSONObject(content);
				String code = mJsonObject.getString("code");
				// Only this branch continues the purchase; submitLease gets the stored
				// investAmount rather than rereading the amount field.
				if (code.equals("1000")) {
					detail.submitLease(detail.confirmDialog, detail.userIdValue, investAmount, detail.rongZiId);
				} else {
					com.ab.util.AbToastUtil.showToast(detail.hostContext, mJsonObject.getString("message"));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onStart() {}

	@Override
	public void onFailure(int statusCode, String content, Throwable error) {
		com.ab.util.AbToastUtil.showToast(detail.context, "网络访问失败");
	}

	@Override
	public void onFinish() {
		detail.loadingDialog.dismiss();
	}
}
