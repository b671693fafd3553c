/*
 * Handles the real-name status reply and, when the user is verified, runs the purchase checks for
 * NewRongZiDetail in order before anything is paid. Code 1000 stores the returned id card and name
 * on the screen and in preferences, then tests availability, the entered amount, red packet
 * thresholds and totalAmount, each failure ending in one toast. Code 1002 sends the user to
 * RealNameAuthenticateAct. An amount that passes leads to checkBankCard, showConfirmDialog or
 * verifyPassword.
 */
package com.bravario.activity.newproperty;

import android.content.Intent;

import com.bravario.activity.RealNameAuthenticateAct;
import com.bravario.util.LogUtil;
import com.bravario.util.PreferenceUtil;
import com.bravario.util.ToastUtil;
import com.bravario.util.Validator;

import org.json.JSONArray;
import org.json.JSONObject;

class RealNameCheckCallback extends com.ab.http.AbStringHttpResponseListener {
	final NewRongZiDetail detail;

	RealNameCheckCallback(NewRongZiDetail detail) { this.detail = detail; }

	@Override
	public void onStart() {
	}

	@Override
	public void onFinish() {
	}

	@Override
	public void onFailure(int arg0, String arg1, Throwable arg2) {
		com.ab.util.AbToastUtil.showToast(detail, arg1);
	}

	@Override
	public void onSuccess(int arg0, String arg1) {
		if (!Validator.isEmpty(arg1)) {
			LogUtil.log("SHIMING", arg1);
			try {
				JSONObject mJsonObject = new JSONObject(arg1);
				String code = mJsonObject.getString("code");
				if (Integer.parseInt(code) == 1000) {
					detail.realNameVerified = true;
					JSONArray dataArray = mJsonObject.getJSONArray("data");
					if (dataArray.length() > 0) {
						// Each entry overwrites idCard and realName and their preferences, so the
						// last entry in the array wins.
						for (int i = 0; i < dataArray.length(); i++) {
							JSONObject data = dataArray.getJSONObject(i);
							detail.idCard = data.getString("idcard");
							detail.realName = data.getString("real_name");
							PreferenceUtil.saveLcdUser(detail.hostContext, "IDNum", detail.idCard);
							PreferenceUtil.saveLcdUser(detail.hostContext, "XingMing", detail.realName);
						}
					}
					detail.availableMoney = Double.parseDouble(detail.availableAmount);
					// An available amount of zero stops here, before the entered amount is read at
					// all.
					if (detail.availableMoney == 0) {
						ToastUtil.showToast("标已满");
					} else {
						String amountStr = detail.amountInput.getText().toString().trim();
						if (amountStr.equals("")) {
							ToastUtil.showToast("金额不能为空");
						} else {
							double amt = Double.parseDouble(amountStr);
							// The amount must be at least 50 and a multiple of 50: 150 passes, 120
							// fails the multiple check with remainder 20, and 30 fails the minimum
							// first.
							if (amt < 50) {
								ToastUtil.showToast("投资金额至少50元");
							} else {
								double mod = amt % 50;
								if (mod != 0) {
									ToastUtil.showToast("投资金额必须为50的整数倍");
								} else {
									if (amt > detail.availableMoney) {
										ToastUtil.showToast("您购买的金额大于剩余可投金额");
									} else {
										// A threshold the amount misses is cleared along with the
										// shown red packet, so retrying the same amount goes on
										// without the packet.
										if (detail.redBagAmount != null && amt < Double.parseDouble(detail.redBagAmount)) {
											detail.redPacketAmount.setText("");
											ToastUtil.showToast("使用该红包至少投资" + detail.redBagAmount + "元");
											detail.redBagAmount = null;
										} else {
											if (detail.redBagMinAmount != null && amt < Double.parseDouble(detail.redBagMinAmount)) {
												detail.redPacketAmount.setText("");
												ToastUtil.showToast("使用该红包至少投资" + detail.redBagMinAmount + "元");
												detail.redBagMinAmount = null;
											} else {
												String redAmt = detail.redPacketAmount.getText().toString().trim();
												// The red packet is subtracted from what must be
												// paid: an amount of 500 with a packet of 20 gives
												// payAmt 480, which is then compared with
												// totalAmount.
												double payAmt = redAmt.equals("") ? Double.parseDouble(amountStr) : Double.parseDouble(amountStr) - Double.parseDouble(redAmt);
												// When totalAmount is below payAmt, the bank card
												// check runs instead of the dialog, and its reply
												// leads to recharging or binding a card.
												if (Double.parseDouble(detail.totalAmount) < payAmt) {
													detail.checkBankCard();
												} else {
													// With no PASSWORD preference stored, the confirm
													// dialog opens directly; otherwise the entered
													// password must be non-empty and goes to
													// verifyPassword first.
													if (PreferenceUtil.readLcdUser(detail.hostContext, "PASSWORD").equals("")) {
														if (detail.redPacketAmount.getText().toString().trim().equals("")) {
															detail.redBagSelected = false;
															detail.showConfirmDialog(detail.totalAmount, detail.redBagSelected);
														} else {
															detail.redBagSelected = true;
															detail.showConfirmDialog(detail.totalAmount, detail.redBagSelected);
														}
													} else {
														String secret = detail.passwordInput.getText().toString().trim();
														if (secret != null) {
															if (secret.equals("")) {
																ToastUtil.showToast("约标密码不能为空");
															} else {
																detail.verifyPassword(secret);
															}
														}						
													}
												}
											}
										}
									}
								}
							}
						}
					}
				} else if (Integer.parseInt(code) == 1002) {
					ToastUtil.showToast("请您先实名认证");
					detail.realNameVerified = false;
					Intent intent = new Intent(detail, RealNameAuthenticateAct.class);
					intent.putExtra("real_name", detail.realName);
					intent.putExtra("isNeedPay", true);
					detail.startActivity(intent);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
