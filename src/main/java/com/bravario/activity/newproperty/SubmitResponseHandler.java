/*
 * Handles the reply that comes before an investment. When code is "1000" it calls submitInvest
 * with the amount captured at construction; otherwise it toasts the server's message. The loading
 * dialog closes on finish in every case.
 */
package com.bravario.activity.newproperty;

import org.json.JSONObject;

import com.bravario.util.LogUtil;
import com.bravario.util.Validator;

class SubmitResponseHandler extends com.ab.http.AbStringHttpResponseListener {

	/**
	 * Amount captured when the request was built and passed to submitInvest unchanged, even if the
	 * field has been edited since.
	 */
	private final String investAmount;

	final NewDiyadaiDetail detail;

	public void onStart() {
	}

	/**
	 * A network failure shows a fixed toast, and submitInvest is not called.
	 */
	public void onFailure(int i, String s, Throwable throwable) {
		com.ab.util.AbToastUtil.showToast(detail.context, "\u7F51\u7EDC\u8BBF\u95EE\u5931\u8D25");
	}

	SubmitResponseHandler(NewDiyadaiDetail detail, String s) {
		super();
		this.detail = detail;
		investAmount = s;
	}

	public void onFinish() {
		detail.loadingDialog.dismiss();
	}

	public void onSuccess(int i, String s) {
		if (Validator.isEmpty(s)) {
			return;
		}

		LogUtil.log("SYHBSEC", s);
		try {
			JSONObject jsonobject = new JSONObject(s);
			String code = jsonobject.getString("code");
			if (code.equals("1000")) {
				detail.submitInvest(detail.confirmDialog, detail.payPassword, investAmount, detail.diyaId);
			} else {
				String message = jsonobject.getString("message");
				com.ab.util.AbToastUtil.showToast(detail.activity, message);
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}
}
