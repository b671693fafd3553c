/*
 * Handles the reply to a checkPayPassword call. Code "1000" shows a fixed toast and opens the
 * confirm dialog; "1001" shows another fixed toast and stays put. Failures and other codes are
 * silent.
 */
package com.bravario.activity.newproperty;

import org.json.JSONObject;

import com.bravario.util.LogUtil;
import com.bravario.util.Validator;

class PasswordCheckHandler extends com.ab.http.AbStringHttpResponseListener {

	final NewDiyadaiDetail detail;

	public void onStart() {
	}

	public void onFinish() {
	}

	public void onFailure(int i, String s, Throwable throwable) {
	}

	PasswordCheckHandler(NewDiyadaiDetail detail) {
		super();
		this.detail = detail;
	}

	public void onSuccess(int i, String s) {
		if (Validator.isEmpty(s)) {
			return;
		}

		LogUtil.log("YUE", s);
		String code = "";
		try {
			JSONObject jsonobject = new JSONObject(s);
			code = jsonobject.getString("code");
			if (code.equals("1000")) {
				com.ab.util.AbToastUtil.showToast(detail.activity, "\u7EA6\u6807\u5BC6\u7801\u6B63\u786E");
				// A red packet is used exactly when redPacketView holds non-blank text. Both
				// branches pass totalAmount, and useRedPacket is stored on detail before the
				// dialog opens.
				if (detail.redPacketView.getText().toString().trim().equals("")) {

					detail.useRedPacket = false;
					detail.showConfirmDialog(detail.totalAmount, detail.useRedPacket);
				} else {
					detail.useRedPacket = true;
					detail.showConfirmDialog(detail.totalAmount, detail.useRedPacket);
				}
			} else if (code.equals("1001")) {
				com.ab.util.AbToastUtil.showToast(detail.activity, "\u7EA6\u6807\u5BC6\u7801\u9519\u8BEF\uFF0C\u8BF7\u91CD\u65B0\u8F93\u5165");
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}
}
