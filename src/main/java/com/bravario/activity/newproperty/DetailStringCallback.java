/*
 * Passes the reply's a field to NewDiyadaiDetail.parseTotalAmount; the a overload taking an
 * exception only shows a fixed toast.
 */
package com.bravario.activity.newproperty;

import com.bravario.util.ToastUtil;

class DetailStringCallback extends com.b.a.c.a.d<String> {

	final NewDiyadaiDetail detail;

	public void a(com.b.a.b.b exception, String s) {
		ToastUtil.showToast("\u7F51\u7EDC\u8BBF\u95EE\u5931\u8D25");
	}

	DetailStringCallback(NewDiyadaiDetail detail) {
		super();
		this.detail = detail;
	}

	public void a(com.b.a.c.e<String> response) {
		String s = response.a;
		detail.parseTotalAmount(s);
	}
}
