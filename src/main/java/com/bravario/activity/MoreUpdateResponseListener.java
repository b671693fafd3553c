/*
 * Turns the update check result into feedback for MoreAct. When an update exists, it installs a
 * MoreUpdateDialogListener on UmengUpdateAgent; statuses 2 and 3 show a short toast.
 */
package com.bravario.activity;

import android.widget.Toast;

import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

class MoreUpdateResponseListener implements UmengUpdateListener {

	final MoreAct activity;

	MoreUpdateResponseListener(MoreAct moreact) {
		activity = moreact;
	}

	@Override
	public void onUpdateReturned(int updateStatus, UpdateResponse response) {
		switch (updateStatus) {
		case 0: // has update
			// The dialog listener is registered only when an update is reported.
			UmengUpdateAgent.setDialogListener(new MoreUpdateDialogListener(this));
			break;
		case 2: // none wifi
			Toast.makeText(activity.context, "没有wifi连接， 只在wifi下更新",
					Toast.LENGTH_SHORT).show();
			break;
		case 3: // time out
			Toast.makeText(activity.context, "超时", Toast.LENGTH_SHORT).show();
			break;

		}
	}
}
