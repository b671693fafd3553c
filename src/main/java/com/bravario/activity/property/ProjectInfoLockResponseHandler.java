package com.bravario.activity.property;

import com.bravario.util.LogUtil;
import com.bravario.util.ToastUtil;
import com.bravario.util.Validator;
import com.bravario.wedget.CustomDialog;

import org.json.JSONObject;

class ProjectInfoLockResponseHandler extends com.ab.f.k {
	final ProjectInfoAct activity;
	private final CustomDialog dialog;

	ProjectInfoLockResponseHandler(ProjectInfoAct activity, CustomDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void b() {
	}

	@Override
	public void c() {
		dialog.dismiss();
	}

	@Override
	public void a(int returnCode, String returnInfo) {
		if (!Validator.isEmpty(returnInfo)) {
			LogUtil.log("YUE", returnInfo);
			try {
				JSONObject jsonObject = new JSONObject(returnInfo);
				String code = jsonObject.getString("code");
				if (code.equals("1000")) {
					dialog.dismiss();
				} else if (code.equals("1001")) {
					com.ab.i.k.a(activity.o_2, "锁定失败");
				}
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
	}

	@Override
	public void a(int arg0, String arg1, Throwable arg2) {
		ToastUtil.showToast("网络失败");
	}
}
