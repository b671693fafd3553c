package com.bravario.activity;

import org.json.JSONArray;
import org.json.JSONObject;

import com.bravario.bean.DetailBean;
import com.bravario.util.LogUtil;
import com.bravario.util.Validator;

class ExchangeRecordsCallback extends com.ab.f.k {
	final ExchangeRecordsAct activity;

	ExchangeRecordsCallback(ExchangeRecordsAct act) {
		activity = act;
	}

	@Override
	public void b() {

	}

	@Override
	public void a(int statusCode, String content, Throwable error) {

	}

	@Override
	public void a(int statusCode, String content) {
		if (!Validator.isEmpty(content)) {
			LogUtil.log("DHJL", content);
			try {
				JSONObject obj = new JSONObject(content);
				// A missing key throws and ends parsing. notifyDataSetChanged is then skipped, but
				// records added before the failure stay in the list.
				JSONArray dataArray = obj.getJSONArray("data");
				if (dataArray.length() > 0) {
					for (int i = 0; i < dataArray.length(); i++) {
						DetailBean result = new DetailBean();
						JSONObject value = dataArray.getJSONObject(i);
						result.goodsName = value.getString("goods_name");
						result.pic = value.getString("pic");
						result.nums = value.getString("nums");
						result.balance = value.getString("balance");
						result.time = value.getString("time");
						result.status = value.getString("status");
						// Records are appended, not replaced, so rows from earlier loads remain.
						activity.records.add(result);
					}
				}
				// This refresh also runs for an empty array.
				activity.recordsAdapter.notifyDataSetChanged();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	@Override
	public void c() {

	}
}
