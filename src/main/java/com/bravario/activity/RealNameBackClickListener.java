/*
 * Closes RealNameAuthenticateAct when its back control is clicked, returning to the previous
 * screen.
 */
package com.bravario.activity;

import android.view.View;

class RealNameBackClickListener implements View.OnClickListener {
	final RealNameAuthenticateAct activity;

	@Override
	public void onClick(View v) {
		activity.finish();
	}

	RealNameBackClickListener(RealNameAuthenticateAct activity) {
		this.activity = activity;
	}
}
