/*
 * Receives a red packet for the current investment on NewRongZiDetail and applies it. The money is
 * shown in the red packet field, small becomes redBagMinAmount, and the id is kept on the screen
 * and saved under tjhbid. A failed request is ignored.
 */
package com.bravario.activity.newproperty;

import org.json.JSONObject;

import com.bravario.util.HttpRequestUtil;
import com.bravario.util.LogUtil;
import com.bravario.util.PreferenceUtil;

class RedPacketCallback implements HttpRequestUtil.HttpCallback {
	final NewRongZiDetail detail;

	RedPacketCallback(NewRongZiDetail detail) {
		this.detail = detail;
	}

	@Override
	public void onStart() {}

	@Override
	public void onSuccess(JSONObject json) {
		LogUtil.log("CA", json.toString());
		try {
			JSONObject dataObj = json.getJSONObject("data");
			LogUtil.log("data##", dataObj + "");
			if (dataObj != null) {
			String money = dataObj.getString("money");
			detail.redBagMinAmount = dataObj.getString("small");
			detail.redBagId = dataObj.getString("id");
			// The id saved here is cleared again by InvestSuccessCallback after a successful
			// investment.
			PreferenceUtil.saveLcdUser(detail.getApplication(), "tjhbid", detail.redBagId);
			detail.redPacketAmount.setText(money);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(com.b.a.b.b e, String body) {}
}
