/*
 * Handles the clear-all response for MessageCenterAct: code 1000 empties messages and toasts
 * success, and any other code toasts failure. onFinish then redraws the adapter, greys out and
 * disables removeButton, and dismisses the dialog that was given at construction.
 */
package com.bravario.activity;

import android.graphics.Color;
import android.util.Log;

import org.json.JSONObject;

import com.bravario.util.LogUtil;
import com.bravario.util.ToastUtil;
import com.bravario.util.Validator;
import com.bravario.wedget.CustomDialog;

class MessageCenterClearHandler extends com.ab.http.AbStringHttpResponseListener {

	final MessageCenterAct activity;
	private final CustomDialog dialog;

	MessageCenterClearHandler(MessageCenterAct messagecenteract, CustomDialog dialog) {
		activity = messagecenteract;
		this.dialog = dialog;
	}

	@Override
	public void onSuccess(int statusCode, String content) {
		if (Validator.isEmpty(content)) return;
		
		LogUtil.log("CENTER", content);
	
		try{
			JSONObject json = new JSONObject(content);
			
			String code = json.getString("code");
			if(code.equals("1000")){
				activity.messages.clear();
				ToastUtil.showToast("删除成功");
			}else{
				ToastUtil.showToast("删除失败");
			}
		}catch (Exception e) {
			
		}		
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onFinish() {
		// The redraw happens here and not in onSuccess, so the messages.clear made there becomes
		// visible through this notify.
		activity.adapter.notifyDataSetChanged();
		
		activity.removeButton.setTextColor(Color.parseColor("#666666"));
		activity.removeButton.setEnabled(false);
		dialog.dismiss();
	}

	@Override
	public void onFailure(int statusCode, String content, Throwable error) {
		Log.i("lcd",content);
	}

}
