/*
 * Applies one countdown tick on the UI thread. Once remainingMillis reaches zero, it swaps to the
 * second button layout, clears two stored preference values and hands that layout's clicks to an
 * OpenDetailClickListener. Otherwise it keeps the first layout and shows the formatted remaining
 * time.
 */
package com.bravario.activity;

import android.view.View;

import com.bravario.util.PreferenceUtil;
import com.bravario.util.TimeFormat;

class CountdownUiUpdater implements Runnable {
	final CountdownThread thread;

	CountdownUiUpdater(CountdownThread thd) {
		thread = thd;
	}

	@Override
	public void run() {
		if (thread.activity.remainingMillis <= 0) {
			thread.activity.bottomButtonLayout
					.setVisibility(View.GONE);
			thread.activity.bottomButton2Layout
					.setVisibility(View.VISIBLE);
			PreferenceUtil.putLcdUser(thread.activity.context, "TIXING", "");
			PreferenceUtil.putLcdUser(thread.activity.context, "SHEZHI", "");
			thread.activity.bottomButton2Layout
					.setOnClickListener(new OpenDetailClickListener(
							CountdownUiUpdater.this));
		} else {
			thread.activity.bottomButton2Layout
					.setVisibility(View.GONE);
			thread.activity.bottomButtonLayout
					.setVisibility(View.VISIBLE);
			// Both text views get the same formatted duration.
			thread.activity.timeView.setText(TimeFormat
					.formatDuration(thread.activity.remainingMillis));
			thread.activity.remainingView.setText(TimeFormat
					.formatDuration(thread.activity.remainingMillis));
		}
	}

}
