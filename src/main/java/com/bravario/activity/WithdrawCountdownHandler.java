/*
 * Drives the send-code countdown on TixianAct. Each message takes one off countdownSeconds, and
 * the next tick is posted a second later until the count reaches zero.
 */
package com.bravario.activity;

import android.os.Handler;
import android.os.Message;

// Ticks once a second while the send-code button is locked, then re-enables it.
class WithdrawCountdownHandler extends Handler
{
	final TixianAct activity;

	WithdrawCountdownHandler(TixianAct tixianact)
	{
		super();
		activity = tixianact;
	}

	public void handleMessage(Message message)
	{
		// From the usual start of 60, the first tick shows 59. A count already at 0 or below when
		// a tick arrives falls through both branches and changes nothing else.
		activity.countdownSeconds= activity.countdownSeconds - 1L;
		if (activity.countdownSeconds > 0L)
		{
			activity.sendCode.setText((new StringBuilder(String.valueOf(activity.countdownSeconds))).append("s").append("\u540E\u91CD\u65B0\u83B7\u53D6").toString());
			activity.sendCode.setEnabled(false);
			// Queued through the activity's countdownHandler, whose removeCallbacksAndMessages
			// below also cancels this tick.
			Message message1 = activity.countdownHandler.obtainMessage();
			activity.countdownHandler.sendMessageDelayed(message1, 1000L);
		} else
		if (activity.countdownSeconds == 0L)
		{
			activity.sendCode.setText("\u91CD\u65B0\u83B7\u53D6");
			activity.sendCode.setEnabled(true);
			// Reset to 60 so the next send starts a full minute, then any pending ticks are
			// dropped.
			activity.countdownSeconds = 60L;
			activity.countdownHandler.removeCallbacksAndMessages(null);
		}
	}
}
