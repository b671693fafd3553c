/*
 * When its message arrives, sends SplashAct to GuideAct if firstLaunch is set, otherwise to
 * MainAct, and finishes the splash screen in both cases.
 */
package com.bravario.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class SplashHandler extends Handler {
	final SplashAct activity;

	@Override
	public void handleMessage(Message message) {
		if (activity.firstLaunch) {
			// The guide path uses an ACTION_MAIN intent with FLAG_ACTIVITY_NEW_TASK, unlike the
			// plain MainAct intent.
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.setClass(activity.getApplication(), GuideAct.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			activity.startActivity(intent);
			activity.finish();
		} else {
			Intent intent = new Intent(activity, MainAct.class);
			activity.startActivity(intent);
			activity.finish();
		}
	}

	SplashHandler(SplashAct splashAct) {
		this.activity = splashAct;
	}
}
