package com.bravario.activity;

import com.ab.f.k;
import com.bravario.util.LogUtil;
import com.bravario.util.Validator;

import org.json.JSONObject;

class RealNameVerifyCallback extends k {
	final RealNameAuthenticateAct activity;

	@Override
	public void b() {
		if (!activity.isFinishing()) {
			activity.loadingDialog.show();
		}
	}

	@Override
	public void c() {
		activity.loadingDialog.dismiss();
	}

	@Override
	public void a(int statusCode, String content, Throwable error) {
		com.ab.i.k.a(activity, content);
	}

	@Override
	public void a(int statusCode, String content) {
		if (!Validator.isEmpty(content)) {
			LogUtil.log("SMRZ", content);

			try {
				JSONObject jsonObject = new JSONObject(content);
				String code = jsonObject.getString("code");
				if (Integer.parseInt(code) == 1000) {
					activity.bindAccount(activity.nameEdit.getText().toString().trim());
				} else if (Integer.parseInt(code) == 1001) {
					com.ab.i.k.a(activity.context, jsonObject.getString("message"));
				} else if (Integer.parseInt(code) == 1002) {
					com.ab.i.k.a(activity.context, jsonObject.getString("message"));
				} else if (Integer.parseInt(code) == 1003) {
					com.ab.i.k.a(activity.context, jsonObject.getString("message"));
				} else if (Integer.parseInt(code) == 1004) {
					com.ab.i.k.a(activity.context, jsonObject.getString("message"));
				}
				activity.bindAccount(activity.nameEdit.getText().toString().trim());
			} catch (Exception e) {
			}
		}
	}

	RealNameVerifyCallback(RealNameAuthenticateAct activity) {
		this.activity = activity;
	}
}
