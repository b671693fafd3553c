/*
 * Turns one page of the financing list reply into RongZiItem rows for RongZiNewFragment and
 * updates its paging flags. Success appends rows or, during a refresh, replaces them. onFinish
 * then clears the RongZiRefresh preference and ends whichever pull animation the fragment's flags
 * name.
 */
package com.bravario.activity.newproperty;

import org.json.JSONArray;
import org.json.JSONObject;

import com.ab.http.AbStringHttpResponseListener;
import com.bravario.bean.RongZiItem;
import com.bravario.util.LogUtil;
import com.bravario.util.PreferenceUtil;
import com.bravario.util.Validator;

class RongZiResponseHandler extends AbStringHttpResponseListener {

 final	RongZiNewFragment fragment;

	RongZiResponseHandler(RongZiNewFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(int statusCode, String content) {
		if (!Validator.isEmpty(content)) {
			JSONObject dataJson;
			LogUtil.debug("RZZL", content);
			// A refresh drops the old rows before the reply is parsed, so the new page replaces
			// them rather than extending them.
			if (fragment.refreshing) {
				fragment.dataList.clear();
			}

			try {
				dataJson = new JSONObject(content);
				JSONArray data = dataJson.getJSONArray("data");
				String borrow_name;
				String borrow_type;
				String borrow_duration;
				String borrow_money;
				String borrow_interest_rate;
				String borrow_status;
				String has_borrow;
				String id;
				String can_auto_time;
				String completion_rate;
				String SHENG;
				String PASSWORD;
				String Payment_time;
				String Repayment_type;
				if (data.length() > 0) {
					// Every field is read with getString, so a missing key throws and ends the
					// loop, keeping the rows already added; the reply's progress key fills
					// completion_rate.
					for (int i = 0; i < data.length(); i++) {
						JSONObject object = data.getJSONObject(i);
						borrow_name = object.getString("borrow_name");
						borrow_type = object.getString("borrow_type");
						borrow_duration = object.getString("borrow_duration");
						borrow_money = object.getString("borrow_money");
						borrow_interest_rate = object
								.getString("borrow_interest_rate");
						borrow_status = object.getString("borrow_status");
						has_borrow = object.getString("has_borrow");
						id = object.getString("id");
						can_auto_time = object.getString("can_auto_time");
						completion_rate = object.getString("progress");
						SHENG = object.getString("sheng");
						PASSWORD = object.getString("password");
						Payment_time = object.getString("payment_time");
						Repayment_type = object.getString("repayment_type");
						RongZiItem item = new RongZiItem(borrow_name,
								borrow_type, borrow_duration, borrow_money,
								borrow_interest_rate, borrow_status, has_borrow,
								id, can_auto_time, completion_rate, SHENG,
								PASSWORD, Payment_time, Repayment_type);
						fragment.dataList.add(item);
					}
					// Any non-empty page sets hasMore, so paging stops only when a page comes back
					// empty; for example, a 3-row page still allows another request.
					fragment.hasMore = true;
				} else {
					fragment.hasMore = false;
				}
				fragment.adapter.notifyDataSetChanged();
			} catch (Exception e) {
				// A parse failure stops further paging and redraws with whatever rows were added
				// before it.
				e.printStackTrace();
				fragment.hasMore = false;
				fragment.adapter.notifyDataSetChanged();
			}
		}

	}

	@Override
	public void onStart() {

	}

	@Override
	public void onFailure(int statusCode, String headers, Throwable error) {
		// A failed request also stops paging and leaves dataList as it was.
		fragment.hasMore = false;
	}

	@Override
	public void onFinish() {
		String needRefresh = PreferenceUtil.getLcdUser(fragment.getActivity(),
				"RongZiRefresh");
		// The refresh flag is consumed once any response finishes, so onStart does not reload
		// again for the same request.
		if (!needRefresh.equals("")) {
			PreferenceUtil.putLcdUser(fragment.getActivity(), "RongZiRefresh",
					"");
		}

		// Only one animation ends: refreshing takes precedence when both flags are set, leaving
		// loadingMore true.
		if (fragment.refreshing) {
			fragment.refreshing = false;
			fragment.pullView.onHeaderRefreshFinish();
		} else if (fragment.loadingMore) {
			fragment.loadingMore = false;
			fragment.pullView.onFooterLoadFinish();
		}
	}

}
