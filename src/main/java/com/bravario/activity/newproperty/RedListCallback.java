/*
 * Logs the red packet list reply and passes it to MyRedAct2.success. A failure only shows a toast,
 * and nothing happens at start.
 */
package com.bravario.activity.newproperty;

import com.bravario.util.HttpRequestUtil;
import com.bravario.util.LogUtil;
import com.bravario.util.ToastUtil;

import org.json.JSONObject;

/**
 * 红包列表回调
 */ 
class RedListCallback implements HttpRequestUtil.HttpCallback {
	final MyRedAct2 activity;

	RedListCallback(MyRedAct2 myRedActivity) {
		this.activity = myRedActivity;
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onSuccess(JSONObject json) {
		LogUtil.d("REDLIST",json.toString());
		activity.success(json);
	}

	@Override
	public void onFailure(com.b.a.b.b throwable, String content) {
	   ToastUtil.showToast("网络访问失败");	
	}

}
