/*
 * Handles the reply to the account check that TransferListAdapter.loadDetail posts before a buy.
 * It copies the balance, real-name status and bank-card status into the adapter's fields and saves
 * the balance to preferences. It then opens one of four screens: real-name authentication, add
 * bank card, top up, or the transfer detail screen with the stored row values. The adapter's
 * shared loading dialog is shown in onStart and dismissed either by a routing branch or by
 * onFinish.
 */
package com.bravario.activity.newproperty;

import android.content.Intent;
import android.widget.Toast;

import com.bravario.activity.RealNameAuthenticateAct;
import com.bravario.activity.newaccount.NewAddBankCardSecAct;
import com.bravario.activity.newaccount.NewChongZhiAct;
import com.bravario.util.LogUtil;
import com.bravario.util.PreferenceUtil;
import com.bravario.util.ToastUtil;
import com.bravario.util.Validator;

import org.json.JSONObject;

class CheckAccountCallback extends com.ab.http.AbStringHttpResponseListener {
	private final String price;
	private final String totalPeriod;
	private final String period;
	private final String borrowName;
	private final String money;
	private final String borrowRate;
	
	final TransferListAdapter adapter;
	
	CheckAccountCallback(TransferListAdapter adapter, String price,
			String totalPeriod, String period, String borrowName,
			String money, String borrowRate) {
		this.adapter = adapter;
		this.price = price;
		this.totalPeriod = totalPeriod;
		this.period = period;
		this.borrowName = borrowName;
		this.money = money;
		this.borrowRate = borrowRate;
	}
	
	/**
	 * Set only when price exceeds the returned balance; each loadDetail call builds a new
	 * callback, so it starts false for every check.
	 */
	boolean needPay = false;
	Intent intent;
	@Override
	public void onSuccess(int statusCode, String response) {
			
		if (!Validator.isEmpty(response)) {
			try {
				JSONObject jsonObjectForApp = new JSONObject(response);
				LogUtil.info("HYZX",jsonObjectForApp.getString("code")+response);
				// Only code "1000" routes anywhere; any other code does nothing here. Any
				// exception, such as a missing key or a non-numeric price or balance, is caught
				// below, so the user stays on the list.
				if(jsonObjectForApp.getString("code").equals("1000")){

					JSONObject dataObject = jsonObjectForApp.getJSONObject("data");
					 String realName=dataObject.getString("real_name");
					 adapter.totalAmount=dataObject.getString("total_amount");
					 adapter.realNameStatus=dataObject.getString("shiming");
					 adapter.bankStatus=dataObject.getString("bank");
					// Example: price "5000" and total_amount "3200.50" give 5000 > 3200.5, so
					// needPay is true and the insufficient-balance branches apply unless real-name
					// status is "0".
					if (Double.parseDouble(price) > Double
								.parseDouble(adapter.totalAmount)) {
							needPay = true;
					}
					PreferenceUtil.saveLcdUser(adapter.context, "UserKyje", adapter.totalAmount);
					
					// Real-name status is checked first, so an unverified user goes to
					// authentication even with enough balance, carrying needPay and the raw bank
					// status.
					if(adapter.realNameStatus.equals("0")){//未实名认证
						adapter.loadingDialog.dismiss();
						 intent = new Intent(adapter.context,RealNameAuthenticateAct.class);
						intent.putExtra("isNeedPay", needPay);//是否需要充值
						intent.putExtra("isBangKa", adapter.bankStatus);
						adapter.context.startActivity(intent);
						ToastUtil.showToast("请您先实名认证");
					} else if (Double.parseDouble(this.price) > Double
							.parseDouble(adapter.totalAmount)) {// 如果金额不足
						// With too little balance, bank status "0" leads to adding a card first,
						// with the real name passed along; any other value goes straight to top
						// up.
						if(adapter.bankStatus.equals("0")){//未绑卡
							adapter.loadingDialog.dismiss();
							intent = new Intent(adapter.context,NewAddBankCardSecAct.class);
							intent.putExtra("real_name", realName);
							intent.putExtra("isNeedPay", needPay);//是否需要充值
							adapter.context.startActivity(intent);
							Toast.makeText(adapter.context, "您的账户余额不足,请绑卡之后充值", Toast.LENGTH_LONG).show();
						}else{
							adapter.loadingDialog.dismiss();
							intent = new Intent(adapter.context,NewChongZhiAct.class);
							adapter.context.startActivity(intent);
							ToastUtil.showToast("您的账户余额不足,请充值");	
						}
					} else {// 没有余额不足可投
						// This branch leaves the dialog to onFinish(), which dismisses it only if it is
						// still showing.
						intent = new Intent(adapter.context,
								NewTransactionDetail.class);
		
						// These keys match those TransferItemClickListener sends to the same
						// screen; this path adds the balance and fromOutSide.
						intent.putExtra("total_amount", adapter.totalAmount);
						intent.putExtra("total_period", this.totalPeriod);
						intent.putExtra("period", this.period);
						intent.putExtra("borrow_name", this.borrowName);
						intent.putExtra("transfer_price", this.price);
						intent.putExtra("MONEY", this.money);
						intent.putExtra("borrow_interest_rate", this.borrowRate);
		
						intent.putExtra("fromOutSide", true);
						adapter.context.startActivity(intent);
					}
				
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	@Override
	public void onStart() {
		// The dialog is not shown over an activity that is already finishing.
		if (!adapter.context.isFinishing()) {
			adapter.loadingDialog.show();
		}
	}

	@Override
	public void onFailure(int statusCode, String reason, Throwable arg2) {
		// Only a toast here; onFinish closes the dialog.
		ToastUtil.showToast("网络不可用,请检查网络设置!");
	}
	@Override
	public void onFinish() {
		if (adapter.loadingDialog.isShowing()) {
			adapter.loadingDialog.dismiss();
		}
	}

}
