/*
 * Handles the reply to RongziZulinFragment's request. A non-empty body is parsed, four texts under
 * "data" fill the fragment's four detail views, and the fragment's frame is hidden. A failed
 * request shows a toast, and onFinish hides frame as well.
 */
package com.bravario.activity.fragment;

import android.view.View;

import com.bravario.util.LogUtil;
import com.bravario.util.ToastUtil;
import com.bravario.util.Validator;

import org.json.JSONObject;

class RongziCallback extends com.ab.http.AbStringHttpResponseListener {
	final RongziZulinFragment owner;

	RongziCallback(RongziZulinFragment owner) {
		this.owner = owner;
	}

	private String assessText;
	private String riskText;
	private String infoText;
	private String loanSpeakText;
	@Override
	public void onSuccess(int statusCode, String content) {
		// An empty body skips parsing, which leaves frame to be hidden by onFinish.
		if (!Validator.isEmpty(content)) {
			LogUtil.log("RZZL", content);
			try{
				JSONObject allData = new JSONObject(content);
				JSONObject data = allData.getJSONObject("data");
				if(data!=null){
					// All four getString calls run before any setText, so if one key is missing,
					// the JSONException jumps to the catch and none of the views change.
					assessText = data.getString("assess");
					riskText = data.getString("fengkong");
					infoText = data.getString("information");
					loanSpeakText = data.getString("jiekuan_speak");
					
					owner.jjDetailView.setText(infoText);
					owner.pingguDetailView.setText(assessText);
					owner.fxkzDetailView.setText(riskText);
					owner.ssDetailView.setText(loanSpeakText);
				}
			}catch(Exception e){
				owner.frame.setVisibility(View.GONE);
				com.ab.util.AbToastUtil.showToast(owner.getActivity(), "亲,我们会尽快修复···");
				e.printStackTrace();
			}
			owner.frame.setVisibility(View.GONE);
		}
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onFailure(int statusCode, String content, Throwable e) {
		ToastUtil.showToast("网络不给力哦");
	}

	@Override
	public void onFinish() {
		owner.frame.setVisibility(View.GONE);
	}
}
