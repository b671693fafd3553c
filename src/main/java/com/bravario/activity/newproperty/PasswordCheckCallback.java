/*
 * Handles the reply to checking the bid password entered on NewRongZiDetail. Code 1000 confirms
 * the password and opens the confirm dialog with totalAmount, setting redBagSelected by whether a
 * red packet amount is shown. Code 1001 reports a wrong password, while failures, other codes and
 * bad JSON produce no message.
 */
package com.bravario.activity.newproperty;

import org.json.JSONObject;

import com.bravario.util.LogUtil;
import com.bravario.util.ToastUtil;
import com.bravario.util.Validator;

/**
 * Verifies contract password, then shows confirm dialog.
 */
class PasswordCheckCallback extends com.ab.http.AbStringHttpResponseListener {
	final NewRongZiDetail detail;

	PasswordCheckCallback(NewRongZiDetail detail) {
		this.detail = detail;
	}

	@Override
	public void onSuccess(int statusCode, String content) {
		if (!Validator.isEmpty(content)) {
			LogUtil.log("YUE", content);
			try {
				JSONObject mJsonObject = new JSONObject(content);
				String code = mJsonObject.getString("code");
				if (code.equals("1000")) {
					ToastUtil.showToast("约标密码正确");
					// An empty red packet field means the dialog is shown for a plain investment;
					// any text there marks the red packet as in use.
					if (detail.redPacketAmount.getText().toString().trim().equals("")) {
						detail.redBagSelected = false;
						detail.showConfirmDialog(detail.totalAmount, detail.redBagSelected);
					} else {
						detail.redBagSelected = true;
						detail.showConfirmDialog(detail.totalAmount, detail.redBagSelected);
					}
				} else if (code.equals("1001")) {
					com.ab.util.AbToastUtil.showToast(detail.hostContext, "约标密码错误，请重新输入");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onStart() {}

	@Override
	public void onFailure(int statusCode, String content, Throwable error) {}

	@Override
	public void onFinish() {}
}
