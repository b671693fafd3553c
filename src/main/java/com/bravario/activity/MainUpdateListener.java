/*
 * Records the update check result for MainAct in preferences: status 0 stores gone as 1, status 1
 * stores it as empty, and any other status leaves it untouched.
 */
package com.bravario.activity;

import com.bravario.util.PreferenceUtil;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

class MainUpdateListener implements UmengUpdateListener {

	final MainAct activity;

	MainUpdateListener(MainAct mainact) {
		activity = mainact;
	}

	@Override
	public void onUpdateReturned(int updateStatus, UpdateResponse response) {
		switch (updateStatus) {
			case 0:
				PreferenceUtil.putLcdUser(activity.getApplicationContext(), "gone", "1");
				break;
			case 1:
				PreferenceUtil.putLcdUser(activity.getApplicationContext(), "gone", "");
				break;
		}
	}

}
