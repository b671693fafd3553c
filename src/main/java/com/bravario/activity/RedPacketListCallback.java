/*
 * Appends one page of red packet entries to MyRedAct and refreshes its adapter. Each entry's
 * condition, money, end_date and start_date go into an OrderBean's id, name, remark and value
 * fields.
 */
package com.bravario.activity;

import android.view.View;

import com.ab.http.AbStringHttpResponseListener;
import com.bravario.bean.OrderBean;
import com.bravario.util.ToastUtil;
import com.bravario.util.Validator;

import org.json.JSONArray;
import org.json.JSONObject;

class RedPacketListCallback extends AbStringHttpResponseListener {
	final MyRedAct activity;

	@Override
	public void onStart() {
	}

	@Override
	public void onSuccess(int statusCode, String content) {
		if (Validator.isEmpty(content)) {
			return;
		}
		try {
			JSONObject jsonObject = new JSONObject(content);
			JSONArray array = jsonObject.getJSONArray("data");
			if (array.length() > 0) {
				// A page with at least 4 rows sets hasMore; e.g. 3 rows clear it, so this page is
				// treated as the last.
				if (array.length() >= 4) {
					activity.hasMore = true;
				} else {
					activity.hasMore = false;
				}

				for (int i = 0; i < array.length(); i++) {
					JSONObject object = array.getJSONObject(i);
					OrderBean bean = new OrderBean();
					bean.id = object.getString("condition");
					bean.name = object.getString("money");
					bean.remark = object.getString("end_date");
					bean.value = object.getString("start_date");
					activity.redPackets.add(bean);
				}
			} else {
				// The empty view is shown only when an empty page arrives and nothing was loaded
				// before; a later empty page just stops paging.
				if (activity.redPackets.size() == 0) {
					activity.emptyView.setVisibility(View.VISIBLE);
				}
				activity.hasMore = false;
			}
			activity.adapter.notifyDataSetChanged();
		} catch (Exception e) {
		}
	}

	@Override
	public void onFinish() {
	}

	@Override
	public void onFailure(int statusCode, String content, Throwable error) {
		// Any network failure shows the same fixed toast, whatever the status code.
		ToastUtil.showToast("网络访问失败");
	}

	RedPacketListCallback(MyRedAct activity) {
		this.activity = activity;
	}
}
