/*
 * Fills the invest, register and real-name counters on the FriendsCount screen from the server's
 * JSON reply; the start, finish and failure callbacks do nothing.
 */
package com.bravario.activity.property;

import com.bravario.util.LogUtil;
import com.bravario.util.Validator;

import org.json.JSONObject;

class FriendsCountResponseHandler extends com.ab.http.AbStringHttpResponseListener {
	final FriendsCount activity;

	FriendsCountResponseHandler(FriendsCount activity) {
		this.activity = activity;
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
			LogUtil.log("YQJL", returnInfo);
			try {
				JSONObject objectElement = new JSONObject(returnInfo);
				JSONObject object = objectElement.getJSONObject("data");
				// getJSONObject throws rather than returning null when "data" is missing. That
				// case ends in the empty catch, and the three views keep their previous text.
				if (object != null)

				{
					activity.investCountView.setText(object.getString("toucount"));
					activity.registCountView.setText(object.getString("zhu"));
					activity.realnameCountView.setText(object.getString("shi"));

				}
			} catch (Exception e) {
			}
		}

	}

	@Override
	public void onFailure(int arg0, String arg1, Throwable arg2) {
	}
}
