/*
 * Loads the buyer's account status into NewTransactionDetail: real name, available balance, and
 * the real-name and bank-card flags that BuyClickListener later compares and checks.
 */
package com.bravario.activity.newproperty;

import org.json.JSONObject;

import com.ab.http.AbStringHttpResponseListener;
import com.bravario.util.LogUtil;
import com.bravario.util.NumberFormatUtil;
import com.bravario.util.PreferenceUtil;
import com.bravario.util.Validator;

class TransactionInfoCallback extends AbStringHttpResponseListener {

 final	NewTransactionDetail activity;

	TransactionInfoCallback(NewTransactionDetail activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		// The dialog is skipped once the activity is finishing, since showing a dialog for a
		// finishing activity can fail.
		if (!activity.isFinishing()) {
			activity.loadingDialog.show();
		}
	}

	@Override
	public void onSuccess(int statusCode, String content) {
		if (!Validator.isEmpty(content)) {
			JSONObject jsonObject;
			try {
				jsonObject = new JSONObject(content);
				// The code is only logged, and data is read whatever its value. A missing field
				// stops the remaining assignments and leaves earlier ones set.
				String code = jsonObject.getString("code");
				LogUtil.info("HYZX", code + content);
				JSONObject Data = jsonObject.getJSONObject("data");
				activity.realName = Data.getString("real_name");
				activity.totalAmount = Data.getString("total_amount");
				activity.realNameStatus = Data.getString("shiming");
				activity.bankStatus = Data.getString("bank");
				// The balance is shown formatted and saved unformatted under UserKyje.
				activity.userMoneyView.setText(NumberFormatUtil
						.formatMoney(activity.totalAmount));
				PreferenceUtil.saveLcdUser(activity.getApplication(),
						"UserKyje", activity.totalAmount);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onFailure(int statusCode, String content, Throwable error) {

	}

	@Override
	public void onFinish() {
		activity.loadingDialog.dismiss();
	}
}
