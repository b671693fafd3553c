/*
 * Handles update dialog buttons: status 5 toasts a download-in-progress message and status 6 ends
 * the process with System.exit. Other statuses are ignored.
 */
package com.bravario.activity;

import com.bravario.util.ToastUtil;
import com.umeng.update.UmengDialogButtonListener;

class MoreUpdateDialogListener implements UmengDialogButtonListener {

	final MoreUpdateResponseListener listener;

	MoreUpdateDialogListener(MoreUpdateResponseListener moreupdateresponselistener) {
		listener = moreupdateresponselistener;
	}

	@Override
	public void onClick(int status) {
		switch (status) {
		case 5:
			ToastUtil.showToast("版本下载中,请稍后···");
			break;
		case 6:
			System.exit(0);
			break;
		}
	}
}
