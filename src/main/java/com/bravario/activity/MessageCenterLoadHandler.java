/*
 * Appends one page of messages from the JSON data array to MessageCenterAct and updates the paging
 * state: hasMore, removeButton and the empty-state icon all follow the page size. Each entry
 * becomes a LoanBean filled from differently named keys, and the adapter is notified once after
 * the whole page.
 */
package com.bravario.activity;

import android.view.View;

import org.json.JSONArray;
import org.json.JSONObject;

import com.bravario.bean.LoanBean;
import com.bravario.util.LogUtil;
import com.bravario.util.Validator;

class MessageCenterLoadHandler extends com.ab.http.AbStringHttpResponseListener {

	final MessageCenterAct activity;

	MessageCenterLoadHandler(MessageCenterAct messagecenteract) {
		activity = messagecenteract;
	}

	@Override
	public void onSuccess(int statusCode, String content) {
		
		if (Validator.isEmpty(content)) return;
		
		LogUtil.log("CENTER", content);
		
		try{
			JSONObject object = new JSONObject(content);
			JSONArray array = object.getJSONArray("data");

			// For example, 9 entries set hasMore to true and 8 set it to false, while 0 entries
			// take the else branch below.
			if(array.length()>0){
				// a full page suggests more messages can be loaded
				if(array.length()>=9){
					activity.hasMore = true;
				}else{
					activity.hasMore = false;
				}
				for(int i=0; i<array.length(); i++){
					LoanBean message = new LoanBean();
					JSONObject obj = array.getJSONObject(i);
					// Field mapping: name holds send_time, remark holds yue, status holds title
					// and amount holds status.
					message.id = obj.getString("id");
					message.name = obj.getString("send_time");
					message.remark = obj.getString("yue");
					message.status = obj.getString("title");
					message.amount = obj.getString("status");
					activity.messages.add(message);
				}
				activity.removeButton.setEnabled(true);
			}else{
				activity.hasMore = false;
				activity.removeButton.setEnabled(false);
				// An empty page that follows earlier pages keeps the icon hidden; the icon is
				// shown only when the whole list is empty.
				if(activity.messages.size()==0){
					activity.icon.setVisibility(View.VISIBLE);
				}
			}
			activity.adapter.notifyDataSetChanged();
			
		}catch(Exception e){	}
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
