/*
 * Runs the verification button's countdown, one message per second. Each message decrements the
 * activity's countdownSeconds and relabels and disables the button. It then reposts through the
 * activity's countdownHandler until the count hits zero. At zero it restores the button and resets
 * the count to 60.
 */
package com.bravario.activity.newproperty;

import android.os.Handler;
import android.os.Message;

/**
 * Handler that manages the verification code countdown timer.
 */
class RegisterCountdownHandler extends Handler {
	final NewRegisterAct activity;

	RegisterCountdownHandler(NewRegisterAct act) {
		this.activity = act;
	}

	@Override
	public void handleMessage(Message msg) {
		// Counts down countdownSeconds
		this.activity.countdownSeconds--;
		if (this.activity.countdownSeconds > 0) {
			this.activity.verifyButton.setText(this.activity.countdownSeconds + "s" + "后重新获取");
			this.activity.verifyButton.setEnabled(false);
			// Each time, sends a delayed message back to the Handler
			Message delayMessage = this.activity.countdownHandler.obtainMessage();
			this.activity.countdownHandler.sendMessageDelayed(delayMessage, 1000);
		} else if (this.activity.countdownSeconds == 0) {
			this.activity.verifyButton.setText("获取验证码");
			this.activity.verifyButton.setEnabled(true);
			this.activity.countdownSeconds = 60;
			this.activity.countdownHandler.removeCallbacksAndMessages(null);
		}
	}
}
