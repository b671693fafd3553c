/*
 * Update dialog listener for MainAct that calls clearOnlineConfig for every button status and
 * ignores the value.
 */
package com.bravario.activity;

import com.umeng.update.UmengDialogButtonListener;

class MainUpdateDialogListener implements UmengDialogButtonListener {

	final MainAct activity;

	MainUpdateDialogListener(MainAct mainact) {
		activity = mainact;
	}

	@Override
	public void onClick(int status) {
		activity.clearOnlineConfig();
	}

}
