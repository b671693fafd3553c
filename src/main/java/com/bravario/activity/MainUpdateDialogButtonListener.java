/*
 * Reacts to the update dialog button of MainAct. Status 5 logs an analytics event, disables the
 * first four radioGroup children and stores gone as 1. Any other status clears the online config
 * and finishes all activities through MyApplication.
 */
package com.bravario.activity;

import com.bravario.global.MyApplication;
import com.bravario.util.PreferenceUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengDialogButtonListener;

class MainUpdateDialogButtonListener implements UmengDialogButtonListener {

	final MainAct activity;

	MainUpdateDialogButtonListener(MainAct mainact) {
		activity = mainact;
	}

	@Override
	public void onClick(int status) {
		if (status == 5) {
			MobclickAgent.onEvent(activity.context, activity.getString(R.string.updatefrom));
			activity.radioGroup.getChildAt(0).setEnabled(false);
			activity.radioGroup.getChildAt(1).setEnabled(false);
			activity.radioGroup.getChildAt(2).setEnabled(false);
			activity.radioGroup.getChildAt(3).setEnabled(false);
			PreferenceUtil.putLcdUser(
					activity.getApplicationContext(), "gone", "1");
		} else {
			activity.clearOnlineConfig();
			MyApplication.getInstance()
					.finishAllActivities();
		}
	}

}
