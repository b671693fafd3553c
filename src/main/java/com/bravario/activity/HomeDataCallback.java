/*
 * Parses the home page's borrow record into HomeAct2 fields and views, and decides what the second
 * bottom button does. If reminderFlag equals "tixing", the button gets a HomeActClickListener; if
 * can_auto_time has already passed, it gets a HomeActAltClickListener; otherwise a countdown
 * starts. It also starts a ProgressThread, and when the request finishes it ends the
 * pull-to-refresh header.
 */
package com.bravario.activity;

import org.json.JSONObject;

import android.view.View;

import com.bravario.util.LogUtil;
import com.bravario.util.Validator;

class HomeDataCallback extends com.ab.http.AbStringHttpResponseListener {

	final HomeAct2 activity;

	HomeDataCallback(HomeAct2 act) {
		activity = act;
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onSuccess(int statusCode, String content) {
		if (!Validator.isEmpty(content)) {
			LogUtil.log("TJB", content);
			try {
				JSONObject obj = new JSONObject(content);
				JSONObject result = obj.getJSONObject("data");
				LogUtil.log("obj1", result + "");
				if (result != null) {
					activity.password = result.getString("password");
					activity.borrowName = result.getString("borrow_name");
					activity.timeValue = result.getString("can_auto_time");
					activity.province = result.getString("need");
					activity.paymentTime = result.getString("payment_time");
					activity.repaymentType = result
							.getString("repayment_type");
					if (activity.timeValue != null) {
						if (activity.reminderFlag.equals("tixing")) {
							activity.bottomButton2Layout.setVisibility(View.VISIBLE);
							activity.bottomButton2Layout
									.setOnClickListener(new HomeActClickListener(
											this));
						} else {
							activity.currentMillis = System
									.currentTimeMillis();
							// can_auto_time is taken as seconds and multiplied by 1000 to compare
							// with currentTimeMillis. A value that is not a number throws here and
							// skips every field set below.
							if (Long.parseLong(activity.timeValue)
									* 1000
									- activity.currentMillis <= 0) {
								activity.bottomButton2Layout
										.setVisibility(View.VISIBLE);
								activity.bottomButton2Layout
										.setOnClickListener(new HomeActAltClickListener(
												this));
							} else {
								activity.startCountdown(activity.timeValue);
							}
						}
						
					}
					activity.duration = result.getString("borrow_duration");
					String amount = result.getString("borrow_money");
					activity.rate = result.getString("borrow_interest_rate");
					activity.rateView.setText(activity.rate);
					activity.borrowType = result.getString("borrow_type");
					activity.status = result.getString("borrow_status");
					activity.progress = result.getString("progress");
					activity.durationView.setText(activity.duration);
					// borrow_money is divided by 10000 for display, so "250000" shows 25.0.
					double money = Double.parseDouble(amount) / 10000;
					activity.moneyView.setText(money + "");
					// The thread receives this callback rather than the activity, as do both click
					// listeners above.
					new ProgressThread(this).start();
					activity.borrowId = result.getString("id");
				}
			} catch (Exception e) {
				LogUtil.log("lcd", e.getMessage());
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onFinish() {
		// Ends the pull-to-refresh header that RefreshListener leaves open when it reloads.
		activity.refreshView.onHeaderRefreshFinish();

	}

	@Override
	public void onFailure(int statusCode, String content, Throwable error) {
		LogUtil.log("lcd", content);
	}
}
