/*
 * Drives the one-second countdown on RetrievePassword's get-code text by posting a message to the
 * activity's handler every second until the counter reaches zero.
 */
package com.bravario.activity;

import android.os.Handler;
import android.os.Message;

class CountdownHandler extends Handler {
	final RetrievePassword activity;

	@Override
	public void handleMessage(Message paramMessage) {
		// The counter drops before it is shown, so from 60 the first tick displays 59s; at 0 the
		// label resets, the counter returns to 60 and the text is enabled again.
		activity.countdown -= 1;
		if (activity.countdown > 0) {
			activity.getCodeText.setText(activity.countdown + "s" + "后重新获取");
			activity.getCodeText.setEnabled(false);

			Message message = activity.countdownHandler.obtainMessage();
			activity.countdownHandler.sendMessageDelayed(message, 1000L);
		} else {
			activity.getCodeText.setText("获取验证码");
			activity.countdown = 60;
			activity.getCodeText.setEnabled(true);
			activity.countdownHandler.removeCallbacksAndMessages(null);
		}
	}

	CountdownHandler(RetrievePassword paramRetrievePassword) {
		this.activity = paramRetrievePassword;
	}
}
