package com.bravario.activity;

import com.ab.f.k;
import com.bravario.util.Validator;

import org.json.JSONObject;

class SuggestSubmitCallback extends k {
	final SuggestAct activity;

	@Override
	public void b() {
	}

	@Override
	public void c() {
	}

	@Override
	public void a(int statusCode, String content, Throwable error) {
	}

	@Override
	public void a(int statusCode, String content) {
		if (Validator.isEmpty(content)) {
			return;
		}
		try {
			JSONObject jsonObject = new JSONObject(content);
			String code = jsonObject.getString("code");
			if (code.equals("1000")) {
				com.ab.i.k.a(activity.context, "提交成功，非常感谢您的宝贵意见");
				activity.finish();
			} else if (code.equals("1001")) {
				com.ab.i.k.a(activity.context, "提交失败");
			}
		} catch (Exception e) {
		}
	}

	SuggestSubmitCallback(SuggestAct activity) {
		this.activity = activity;
	}
}
