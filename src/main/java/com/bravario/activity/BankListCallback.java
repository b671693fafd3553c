package com.bravario.activity;

import com.ab.f.k;
import com.bravario.util.LogUtil;
import com.bravario.util.Validator;

import org.json.JSONArray;
import org.json.JSONObject;

class BankListCallback extends k {
	final SelectBankAct activity;

	@Override
	public void b() {
	}

	@Override
	public void c() {
	}

	@Override
	public void a(int statusCode, String content, Throwable error) {
		LogUtil.log("lcd", content);
	}

	@Override
	public void a(int statusCode, String content) {
		if (Validator.isEmpty(content)) {
			return;
		}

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
