/*
 * Handles a tap on a row's buy icon. With no stored UserID it saves the row's invest id and
 * transfer price and opens the login screen. Otherwise it saves the invest id and transfer id and
 * starts the adapter's account check, whose reply CheckAccountCallback uses to choose the next
 * screen.
 */
package com.bravario.activity.newproperty;

import android.content.Intent;
import android.view.View;

import com.bravario.activity.LoginAct;
import com.bravario.bean.TransferItem;
import com.bravario.global.MyApplication;
import com.bravario.util.PreferenceUtil;

class TransferItemBuyClickListener implements View.OnClickListener {
	
	final TransferListAdapter adapter;
	private final TransferItem item;

	TransferItemBuyClickListener(TransferListAdapter adapter, TransferItem item){
		this.adapter = adapter;
		this.item = item;
	}
	
	@Override
	public void onClick(View v) {
		// An empty stored UserID counts as logged out.
		if (PreferenceUtil
				.getLcdUser(
						MyApplication.getInstance().getBaseContext(),
						"UserID").equals("")) {
			Intent intent = new Intent(MyApplication.getInstance().getBaseContext(), LoginAct.class);
			// The new-task flag is needed because the login screen is started from the application
			// context, not from an activity.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("witchState",
					"");
			PreferenceUtil.saveLcdUser(MyApplication.getInstance().getBaseContext(),
					"invest_id", this.item.getInvestId());
			PreferenceUtil.saveLcdUser(MyApplication.getInstance().getBaseContext(),
					"transfer_price", this.item.getTransferPrice());
			MyApplication.getInstance().getBaseContext()
					.startActivity(intent);
		}else {
			PreferenceUtil.saveLcdUser(MyApplication.getInstance().getBaseContext(),
					"invest_id", this.item.getInvestId());
			PreferenceUtil.putLcdUser(adapter.context, "ZRID", item.getTransferId());
			// loadDetail takes price, total period, name, money, period and rate in that order and
			// reorders them for CheckAccountCallback's constructor.
			adapter.loadDetail(this.item.getTransferPrice(),//转让金额 
					this.item.getTotalPeriod(),//总期限 
					this.item.getBorrowName(),//标题 
					this.item.getMoney(),
					this.item.getPeriod(),
					this.item.getBorrowInterestRate());//利率
		}
	}

}
