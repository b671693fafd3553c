/*
 * Parses the bank list response for SelectBankAct. Each entry of the data array appends its
 * bank_code and bank_name to the activity's parallel lists, then the bank adapter is told to
 * redraw; failures are only logged under lcd.
 */
package com.bravario.activity;

import com.ab.http.AbStringHttpResponseListener;
import com.bravario.util.LogUtil;
import com.bravario.util.Validator;

import org.json.JSONArray;
import org.json.JSONObject;

class BankListCallback extends AbStringHttpResponseListener {
	final SelectBankAct activity;

	@Override
	public void onStart() {
	}

	@Override
	public void onFinish() {
	}

	@Override
	public void onFailure(int statusCode, String content, Throwable error) {
		LogUtil.log("lcd", content);
	}

	@Override
	public void onSuccess(int statusCode, String content) {
		// An empty body returns early and leaves the lists unchanged.
		if (Validator.isEmpty(content)) {
			return;
		}

		// A parse error partway through keeps the entries added so far but skips the adapter
		// refresh.
		try {
			JSONObject jsonObject = new JSONObject(content);
			JSONArray array = jsonObject.getJSONArray("data");
			for (int i = 0; i < array.length(); i++) {
				JSONObject object = array.getJSONObject(i);
				String name = object.getString("bank_name");
				String code = object.getString("bank_code");
				activity.bankCodes.add(code);
				activity.bankNames.add(name);
			}
			activity.bankAdapter.notifyDataSetChanged();
		} catch (Exception e) {
		}
	}

	BankListCallback(SelectBankAct activity) {
		this.activity = activity;
	}
}
