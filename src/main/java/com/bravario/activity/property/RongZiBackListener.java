/*
 * Back button handler that closes RongZiInfoAct by calling finish on the activity it was built
 * with.
 */
package com.bravario.activity.property;

import android.view.View;
import android.view.View.OnClickListener;

class RongZiBackListener implements OnClickListener {
	final RongZiInfoAct activity;

	RongZiBackListener(RongZiInfoAct activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
