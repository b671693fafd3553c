/*
 * Parses one page of award records from the server's JSON reply, appends them to the owning
 * activity's items list and redraws its adapter. It also sets activity.hasMore, which
 * PullUpLoadListener reads to decide whether to request the next page.
 */
package com.bravario.activity.property;

import com.bravario.bean.ItemBean;
import com.bravario.util.LogUtil;
import com.bravario.util.Validator;

import org.json.JSONArray;
import org.json.JSONObject;

class AwardInfoResponseHandler extends com.ab.http.AbStringHttpResponseListener {
	final AwarInfodAct activity;

	AwardInfoResponseHandler(AwarInfodAct awarInfodAct) {
		activity = awarInfodAct;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onFinish() {
	}

	@Override
	public void onSuccess(int returnCode, String returnInfo) {
		if (!Validator.isEmpty(returnInfo)) {
			LogUtil.log("JLTJ", returnInfo);
			try {
				JSONObject objectElement = new JSONObject(returnInfo);
				JSONArray array = objectElement.getJSONArray("data");
				if (array.length() > 0) {
					// A page of 9 or more entries means another page may exist; a page of 3
					// entries sets hasMore to false and stops further loading.
					if (array.length() >= 9) {
						activity.hasMore = true;
					} else {
						activity.hasMore = false;
					}
					// 遍历JSONArray
					for (int i = 0; i < array.length(); i++) {
						ItemBean item = new ItemBean();
						// 获取JSONObject
						JSONObject entry = array.getJSONObject(i);
						item.value = entry.getString("add_time");
						item.id = entry.getString("user_name");
						item.name = entry.getString("investor_capital");
						// Items are only appended here; PullDownRefreshListener clears the list
						// before reloading page 1. If parsing fails, the adapter is not notified.
						activity.items.add(item);
					}
				} else {
					activity.hasMore = false;
				}
				activity.adapter.notifyDataSetChanged();
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
	}

	@Override
	public void onFailure(int errorCode, String errorInfo, Throwable arg2) {
	}
}
