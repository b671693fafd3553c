/*
 * Shows the update check result in MoreAct's version text. Status 0 also sets hasUpdate, status 1
 * only changes the text, and other statuses change nothing.
 */
package com.bravario.activity;

import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

class MoreUpdateListener implements UmengUpdateListener {

	final MoreAct activity;

	MoreUpdateListener(MoreAct moreact) {
		activity = moreact;
	}

	@Override
	public void onUpdateReturned(int updateStatus, UpdateResponse response) {
		switch (updateStatus) {
		case 0:
			activity.hasUpdate = true;
			activity.version.setText("检测到新版本");
			break;
		case 1:
			activity.version.setText("已是最新版本");
			break;

		}
	}

}
