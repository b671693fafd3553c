/*
 * Handles a tap on the buy control of NewTransactionDetail by passing the buyer through a chain of
 * gates before a purchase can start. It reads the activity's loadFailed, transferPrice,
 * totalAmount, realNameStatus, bankStatus and realName fields, which must already be filled from
 * the detail and account replies. Depending on them it opens login, real-name, bank-card or top-up
 * screens, or asks the activity to show its buy dialog.
 */
package com.bravario.activity.newproperty;

import android.content.Intent;
import android.view.View;

import com.bravario.activity.LoginAct;
import com.bravario.activity.RealNameAuthenticateAct;
import com.bravario.activity.newaccount.NewAddBankCardSecAct;
import com.bravario.activity.newaccount.NewChongZhiAct;
import com.bravario.util.PreferenceUtil;
import com.bravario.util.ToastUtil;

class BuyClickListener implements View.OnClickListener {
	final NewTransactionDetail activity;

	BuyClickListener(NewTransactionDetail activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// loadFailed is set by NewTransactionStringCallback; while it is true no other check runs.
		if (activity.loadFailed) {
			ToastUtil.showToast("网络获取数据失败,请刷新重试");
		} else {
			// 判断是否登录
			String userId = PreferenceUtil.getLcdUser(
					activity.getApplicationContext(), "UserID");
			// An empty stored UserID means nobody is logged in, so login opens and the method
			// returns.
			if (userId.equals("")) {
				Intent loginIntent = new Intent(activity, LoginAct.class);
				loginIntent.putExtra("witchState", "");
				activity.startActivity(loginIntent);
				return;
			} else {
				// 判断是否进行实名认证和绑卡。
				boolean isNeedPay = false;
				// isNeedPay is true only when the price exceeds the available balance. For
				// example, 5000 against 3000 gives true, and equal amounts count as enough.
				if (Double.parseDouble(activity.transferPrice) > Double
						.parseDouble(activity.totalAmount)) {
					isNeedPay = true;
				} else {
					isNeedPay = false;
				}
				// An unverified user is always sent to verification first, ahead of the balance
				// check, with isNeedPay and bankStatus passed along.
				if (activity.realNameStatus.equals("0")) {// “0"为没有实名认证
					Intent intent = new Intent(activity.context,
							RealNameAuthenticateAct.class);
					intent.putExtra("isNeedPay", isNeedPay);
					intent.putExtra("isBangKa", activity.bankStatus);
					activity.startActivity(intent);
					ToastUtil.showToast("请您先实名认证");
				} else {
					if (Double.parseDouble(activity.transferPrice) > Double
							.parseDouble(activity.totalAmount)) {
						// Without a card, the card screen opens with the real name; with one,
						// top-up opens directly.
						if (activity.bankStatus.equals("0"))// “0"为没有绑卡
						{
							Intent intent = new Intent(activity.context,
									NewAddBankCardSecAct.class);
							intent.putExtra("real_name", activity.realName);
							intent.putExtra("isNeedPay", isNeedPay);
							activity.startActivity(intent);
							ToastUtil.showToast("您的账户余额不足,请绑卡之后充值");
						} else {
							// 跳到充值
							Intent intent = new Intent(activity.context,
									NewChongZhiAct.class);
							activity.startActivity(intent);
							ToastUtil.showToast("您的账户余额不足,请充值");
						}
					} else {
						// Reached only for a logged-in, verified user whose balance covers the
						// price.
						activity.showBuyDialog();
					}
				}
			}
		}
	}
}
