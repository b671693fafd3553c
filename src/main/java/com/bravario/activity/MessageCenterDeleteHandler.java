/*
 * Handles the single-message delete response for MessageCenterAct. It shows the loading dialog
 * unless the activity is finishing and dismisses it in onFinish.
 */
package com.bravario.activity;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import com.bravario.util.LogUtil;
import com.bravario.util.ToastUtil;
import com.bravario.util.Validator;

class MessageCenterDeleteHandler extends com.ab.http.AbStringHttpResponseListener {

	final MessageCenterAct activity;

	MessageCenterDeleteHandler(MessageCenterAct messagecenteract) {
		activity = messagecenteract;
	}

	@Override
	public void onSuccess(int statusCode, String content) {
		if (Validator.isEmpty(content)) return;
		
		LogUtil.log("CENTER", content);
	
		try{
			JSONObject json = new JSONObject(content);
			
			String code = json.getString("code");
			// Only code 1000 notifies the adapter; any other code toasts failure and leaves the
			// list as it is.
			if(code.equals("1000")){
				ToastUtil.showToast("删除成功");
				activity.adapter.notifyDataSetChanged();
			}else{
				ToastUtil.showToast("删除失败");
			}
		}catch (JSONException e) {
			e.printStackTrace();
		}		
	}

	@Override
	public void onStart() {
		if(!activity.isFinishing()){
			activity.loadingDialog.show();
		}
	}

	@Override
	public void onFinish() {
		activity.loadingDialog.dismiss();
	}

	@Override
	public void onFailure(int statusCode, String content, Throwable error) {
		Log.i("lcd",content);
	}

}
