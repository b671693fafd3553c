/*
 * When a day-detail request fails, shows a network-failure toast and dismisses the loading dialog
 * so the screen can be used again.
 */
package com.bravario.account;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bravario.util.ToastUtil;

class RepayDateErrorListener implements Response.ErrorListener{
	final RepayDate repayDate;
	
	RepayDateErrorListener(RepayDate repayDate){
		this.repayDate = repayDate;
	}
	
	public void onErrorResponse(VolleyError error) {
		ToastUtil.showToast("网络访问失败");
		repayDate.loadingDialog.dismiss();	
	}
}
