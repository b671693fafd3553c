/*
 * Turns the exchange-record reply into DetailBean rows, appends them to the activity's records
 * list, then refreshes its adapter. Network failures are ignored.
 */
package com.bravario.activity;

import org.json.JSONArray;
import org.json.JSONObject;

import com.bravario.bean.DetailBean;
import com.bravario.util.LogUtil;
import com.bravario.util.Validator;

class ExchangeRecordsCallback extends com.ab.http.AbStringHttpResponseListener {
	final ExchangeRecordsAct activity;

	ExchangeRecordsCallback(ExchangeRecordsAct act) {
		activity = act;
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onFailure(int statusCode, String content, Throwable error) {

	}

	@Override
	public void onSuccess(int statusCode, String content) {
		if (!Validator.isEmpty(content)) {
			LogUtil.log("DHJL", content);
			try {
				JSONObject obj = new JSONObject(content);
				JSONArray dataArray = obj.getJSONArray("data");
				if (dataArray.length() > 0) {
					for (int i = 0; i < dataArray.length(); i++) {
						DetailBean result = new DetailBean();
						JSONObject value = dataArray.getJSONObject(i);
						// Field names differ from the JSON keys: goods_name fills id, pic fills
						// name, nums fills amount, balance fills date, time fills type and status
						// fills remark.
						result.id = value.getString("goods_name");
						result.name = value.getString("pic");
						result.amount = value.getString("nums");
						result.date = value.getString("balance");
						result.type = value.getString("time");
						result.remark = value.getString("status");
						// The list is not cleared here, so each reply adds to the rows already
						// there.
						activity.records.add(result);
					}
				}
				// An empty data array still reaches this refresh. A missing key in any item jumps
				// to the catch, so rows added before it stay in the list but this refresh is
				// skipped.
				activity.recordsAdapter.notifyDataSetChanged();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	@Override
	public void onFinish() {

	}
}
