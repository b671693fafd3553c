/*
 * Fills the invitation screen of an InvitationFriendsAct from a JSON response: data.count goes to
 * inviteCountTv and data.qian goes to inviteRewardTv. The start, finish and failure callbacks do
 * nothing.
 */
package com.bravario.activity;

import org.json.JSONObject;

import com.bravario.util.LogUtil;
import com.bravario.util.Validator;

class InvitationLoadHandler extends com.ab.http.AbStringHttpResponseListener {

	final InvitationFriendsAct activity;

	InvitationLoadHandler(InvitationFriendsAct invitationfriendsact) {
		activity = invitationfriendsact;
	}

	@Override
	public void onSuccess(int statusCode, String content) {
		if (Validator.isEmpty(content)) return;
		LogUtil.log("YQJL", content);
		// The empty catch swallows parse errors and missing keys. Both text views stay unchanged,
		// or only the count is set if qian alone is missing.
		try {
			JSONObject json = new JSONObject(content);
			JSONObject object = json.getJSONObject("data");
			if (object != null) {
				String count = object.getString("count");
				activity.inviteCountTv.setText(count);
				
				String reward = object.getString("qian");
				activity.inviteRewardTv.setText(reward);
				LogUtil.log("YQ", count+"*"+reward);
			}
		} catch (Exception e) {
		}

	}

	@Override
	public void onStart() {
	}

	@Override
	public void onFinish() {

	}

	@Override
	public void onFailure(int statusCode, String content, Throwable error) {
	}

}
