/*
 * Populates SelectProvinceAct from the server. Each data entry's id, parentid and cityname build a
 * Province that is appended to provinces, and the adapter is refreshed once the loop ends;
 * failures are logged under lcd.
 */
package com.bravario.activity;

import android.util.Log;

import com.ab.http.AbStringHttpResponseListener;
import com.bravario.bean.Province;
import com.bravario.util.Validator;

import org.json.JSONArray;
import org.json.JSONObject;

class ProvinceListCallback extends AbStringHttpResponseListener {
	final SelectProvinceAct activity;

	@Override
	public void onStart() {
	}

	@Override
	public void onFinish() {
	}

	@Override
	public void onSuccess(int statusCode, String content) {
		// An empty body returns without touching the list.
		if (Validator.isEmpty(content)) {
			return;
		}

		// Errors are swallowed, leaving earlier rows in place without a refresh.
		try {
			JSONObject jsonObject = new JSONObject(content);
			JSONArray array = jsonObject.getJSONArray("data");
			for (int i = 0; i < array.length(); i++) {
				JSONObject object = array.getJSONObject(i);
				String id = object.getString("id");
				String parentid = object.getString("parentid");
				String cityname = object.getString("cityname");
				// activity.province ends up holding the last parsed entry.
				activity.province = new Province(id, parentid, cityname);
				activity.provinces.add(activity.province);
			}
			activity.provinceAdapter.notifyDataSetChanged();
		} catch (Exception e) {
		}
	}

	@Override
	public void onFailure(int statusCode, String content, Throwable error) {
		Log.i("lcd", content);
	}

	ProvinceListCallback(SelectProvinceAct activity) {
		this.activity = activity;
	}
}
