/*
 * Runs the checks before an investment once the real-name query answers. Code 1000 stores the ID
 * number and real name, then validates the amount against the available total, the 50 step and any
 * red-packet minimum. If the user's totalAmount is short, checkBankCard is called. Otherwise the
 * confirm dialog opens, either directly or after checkPayPassword when a PASSWORD preference is
 * set. Code 1002 opens RealNameAuthenticateAct.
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

class RealNameCheckHandler extends com.ab.http.AbStringHttpResponseListener {

	final NewDiyadaiDetail detail;

	public void onStart() {

	}

	public void onFinish() {

	}

	public void onFailure(int i, String s, Throwable throwable) {
		com.ab.util.AbToastUtil.showToast(detail, s);
	}

	RealNameCheckHandler(NewDiyadaiDetail detail) {
		super();
		this.detail = detail;
	}

	public void onSuccess(int i, String s) {
		if (!Validator.isEmpty(s)) {
			LogUtil.log("SHIMING", s);
			int j;
			try {
				JSONObject jsonobject = new JSONObject(s);
				String code = jsonobject.getString("code");
				// The code is parsed as an int, so a non-numeric code throws into the catch and
				// shows no toast.
				j = Integer.parseInt(code);
				if (j == 1000) {
					// isConfirmed is set before the amount checks, so it stays true even when a
					// later check rejects the amount.
					detail.isConfirmed = true;

					JSONArray jsonarray = jsonobject.getJSONArray("data");
					if (jsonarray.length() > 0) {
						// With several data entries, the last one's idcard and real_name are kept
						// in the fields and in preferences.
						for (int k = 0; k < jsonarray.length(); k++) {
							JSONObject item = jsonarray.getJSONObject(k);
							detail.idCard = item.getString("idcard");
							detail.realName = item.getString("real_name");
							PreferenceUtil.saveLcdUser(detail.activity, "IDNum", detail.idCard);
							PreferenceUtil.saveLcdUser(detail.activity, "XingMing", detail.realName);
						}

					}
					// availableAmount must parse as a number; a null or non-numeric value throws
					// into the catch.
					detail.availableMoney = Double.parseDouble(detail.availableAmount);
					if (detail.availableMoney == 0.0D) {
						ToastUtil.showToast("\u6807\u5df2\u6ee1");
					} else {
						String amountText = detail.investAmountEdit.getText().toString().trim();
						if (amountText.equals("")) {
							ToastUtil.showToast("\u91D1\u989D\u4E0D\u80FD\u4E3A\u7A7A");
						} else {
							double amount = Double.parseDouble(amountText);
							// Example: 120 passes the 50 minimum, but 120 % 50 = 20, so it is
							// rejected; 150 goes on.
							if (amount < 50D) {
								ToastUtil.showToast("\u6295\u8D44\u91D1\u989D\u81F3\u5C1150\u5143");
							} else if (amount % 50D != 0.0D) {
								ToastUtil.showToast("\u6295\u8D44\u91D1\u989D\u5FC5\u987B\u4E3A50\u7684\u6574\u6570\u500D");
							} else if (amount > detail.availableMoney) {
								ToastUtil.showToast("\u60A8\u8D2D\u4E70\u7684\u91D1\u989D\u5927\u4E8E\u5269\u4F59\u53EF\u6295\u91D1\u989D");
							} else if (detail.redPacketSmall != null && amount < Double.parseDouble(detail.redPacketSmall)) {
								detail.redPacketView.setText("");
								ToastUtil.showToast((new StringBuilder("\u4F7F\u7528\u8BE5\u7EA2\u5305\u81F3\u5C11\u6295\u8D44"))
										.append(detail.redPacketSmall).append("\u5143").toString());
								detail.redPacketSmall = null;
							} else if (detail.redPacketMinAmount != null && amount < Double.parseDouble(detail.redPacketMinAmount)) {
								detail.redPacketView.setText("");
								ToastUtil.showToast((new StringBuilder("\u4F7F\u7528\u8BE5\u7EA2\u5305\u81F3\u5C11\u6295\u8D44"))
										.append(detail.redPacketMinAmount).append("\u5143").toString());
								detail.redPacketMinAmount = null;
							} else {
								String redPacketText = detail.redPacketView.getText().toString().trim();
								double payAmount;
								// The red packet is subtracted from the amount: 200 with a red
								// packet of 20 needs 180, and a totalAmount below 180 goes to
								// checkBankCard.
								if (redPacketText.equals(""))
									payAmount = Double.parseDouble(amountText);
								else
									payAmount = Double.parseDouble(amountText) - Double.parseDouble(redPacketText);
								if (Double.parseDouble(detail.totalAmount) < payAmount) {
									detail.checkBankCard();
								} else {
									// An empty PASSWORD preference, which ItemClickListener copies
									// from the tapped loan, skips the password step and opens the
									// dialog at once.
									if (PreferenceUtil.readLcdUser(detail.activity, "PASSWORD").equals("")) {
										if (detail.redPacketView.getText().toString().trim().equals("")) {

											detail.useRedPacket = false;
											detail.showConfirmDialog(detail.totalAmount, detail.useRedPacket);
										} else {
											detail.useRedPacket = true;
											detail.showConfirmDialog(detail.totalAmount, detail.useRedPacket);
										}
									} else {
										// A blank entry only shows a toast; any other text is
										// trimmed and passed to checkPayPassword.
										String bidPassword = detail.yuebaoEdit.getText().toString().trim();
										if (bidPassword != null) {
											if (bidPassword.equals(""))
												ToastUtil.showToast("\u7EA6\u6807\u5BC6\u7801\u4E0D\u80FD\u4E3A\u7A7A");
											else
												detail.checkPayPassword(bidPassword);
										}
									}
								}
							}
						}
					}

				} else if (j == 1002) {
					ToastUtil.showToast("\u8BF7\u60A8\u5148\u5B9E\u540D\u8BA4\u8BC1");
					// isConfirmed is cleared before the authentication screen starts, and realName
					// is passed as it currently stands.
					detail.isConfirmed = false;
					Intent intent = new Intent(detail, RealNameAuthenticateAct.class);
					intent.putExtra("real_name", detail.realName);
					intent.putExtra("isNeedPay", true);
					detail.startActivity(intent);
				}
			} catch (Exception exception) {
				exception.printStackTrace();
			}
		}
	}
}
