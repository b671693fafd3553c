/*
 * Loads the user's balance for TransactionBuy. It shows the loading dialog while the request runs,
 * stores data.total_amount as accountBalance and writes it to myMoneyText, and shows a toast on
 * network failure.
 */
package com.bravario.activity.property;

import com.bravario.util.Validator;

import org.json.JSONObject;

class TransactionBuyResponseHandler extends com.ab.http.AbStringHttpResponseListener {
	final TransactionBuy activity;

	TransactionBuyResponseHandler(TransactionBuy activity) {
		this.activity = activity;
	}


	@Override
	public void onStart() {
		// The dialog is not shown for a finishing activity, whose window is going away.
		if (!activity.isFinishing()) {
			activity.loadingDialog.show();
		}
	}
	@Override
	public void onFinish() {
		activity.loadingDialog.dismiss();
	}

	@Override
	public void onSuccess(int returnCode, String returnInfo) {
		if (!Validator.isEmpty(returnInfo)) {
			try {
				JSONObject jsonObject = new JSONObject(returnInfo);

				// A reply without "data" or "total_amount" throws and is printed, leaving
				// accountBalance and the view unchanged.
				jsonObject = jsonObject.getJSONObject("data");
				activity.accountBalance = jsonObject.getString("total_amount");
				activity.myMoneyText.setText(activity.accountBalance);

			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
	}

	@Override
	public void onFailure(int arg0, String arg1, Throwable arg2) {
		com.ab.util.AbToastUtil.showToast(activity.context, "网络访问失败");
	}
}
