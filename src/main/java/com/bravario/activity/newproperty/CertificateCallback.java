/*
 * Logs a successful JSON reply under the CA tag and passes it to
 * NewDiyadaiDetail.parseRedPacketInfo; start and failure do nothing.
 */
package com.bravario.activity.newproperty;

import org.json.JSONObject;

import com.bravario.util.HttpRequestUtil;
import com.bravario.util.LogUtil;

class CertificateCallback implements HttpRequestUtil.HttpCallback {

	final NewDiyadaiDetail detail;

	public void onStart() {
	}

	public void onFailure(com.b.a.b.b exception, String s) {
	}

	CertificateCallback(NewDiyadaiDetail detail) {
		super();
		this.detail = detail;
	}

	public void onSuccess(JSONObject jsonobject) {
		LogUtil.log("CA", jsonobject.toString());
		detail.parseRedPacketInfo(jsonobject);
	}
}
