/*
 * Fills SelectCityAct's city list from a server response. Every element of the data array becomes
 * a CityInfo built from its id, parentid and cityname and is appended to cities; the city adapter
 * is refreshed once after the loop.
 */
package com.bravario.activity;

import com.ab.http.AbStringHttpResponseListener;
import com.bravario.bean.CityInfo;
import com.bravario.util.LogUtil;
import com.bravario.util.Validator;

import org.json.JSONArray;
import org.json.JSONObject;

class CityListCallback extends AbStringHttpResponseListener {
	final SelectCityAct activity;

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
		if (Validator.isEmpty(content)) {
			return;
		}

		// Missing keys or malformed JSON are swallowed; rows parsed before the failure stay in the
		// list without a refresh.
		try {
			JSONObject jsonObject = new JSONObject(content);
			JSONArray array = jsonObject.getJSONArray("data");
			for (int i = 0; i < array.length(); i++) {
				JSONObject object = array.getJSONObject(i);

				String id = object.getString("id");
				String parentid = object.getString("parentid");
				String cityname = object.getString("cityname");

				// activity.city is overwritten on every pass, so after the loop it holds the last
				// parsed city.
				activity.city = new CityInfo(id, parentid, cityname);
				activity.cities.add(activity.city);
			}
			activity.cityAdapter.notifyDataSetChanged();
		} catch (Exception e) {
		}
	}

	CityListCallback(SelectCityAct activity) {
		this.activity = activity;
	}
}
