/*
 * Parses one day's detail response and shows its dayinsert amount. It labels the amount as
 * today's, or with the caller's message, depending on whether the requested date is today.
 */
package com.bravario.account;

import com.android.volley.Response;
import com.bravario.util.LogUtil;
import com.bravario.util.NumberFormatUtil;

import org.json.JSONObject;

class RepayDateVolleyListener implements Response.Listener<String>{
	final RepayDate repayDate;
	
	private final String date;
	private final String message;
	
	RepayDateVolleyListener(RepayDate repayDate,String date,String message){
		this.repayDate = repayDate;
		this.date = date;
		this.message = message;
	}
	
	public void onResponse(String response) {
		LogUtil.log("VOLLEY", response);
		
		try {
			JSONObject rootObj = new JSONObject(response);
			JSONObject dataObj = rootObj.getJSONObject("data");
			if(dataObj != null){
				String sj = dataObj.getString("dayinsert");
				repayDate.repayAmount.setText(NumberFormatUtil.formatMoney(sj));
				if(date.equals(repayDate.today)){
					repayDate.todayDesc.setText("今日应收本息");
				}else{
					repayDate.todayDesc.setText(message);
				}
			}
			// Dismissed on both the success path and the parse-failure path, so the non-cancelable
			// dialog does not stay up.
			repayDate.loadingDialog.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
			repayDate.loadingDialog.dismiss();
		}
	}
}
