/*
 * Volley POST string request for one day's repayment detail, carrying the stored user id as uid
 * and the chosen date as sjc in its form body.
 */
package com.bravario.account;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.bravario.util.PreferenceUtil;

import java.util.HashMap;
import java.util.Map;

class RepayDateRequest extends StringRequest{
	final RepayDate repayDate;
	private final String requestDate;
	
	RepayDateRequest(RepayDate repayDate,int method,String url,Response.Listener<String> requestLister,Response.ErrorListener requestError,String requestDate){
		super(method,url,requestLister,requestError);
		this.repayDate = repayDate;
		this.requestDate = requestDate;
	}
	
	/**
	 * Volley calls this while building the body, so the user id is read at send time, not at
	 * construction.
	 */
	protected Map<String, String> getParams() throws AuthFailureError {
		HashMap<String,String> params = new HashMap<String,String>();
		
		String uid = PreferenceUtil.readUser(repayDate.mContext,"UserID");
		
		params.put("uid", uid);
		params.put("sjc", requestDate);
		
		return params;
	}
}
