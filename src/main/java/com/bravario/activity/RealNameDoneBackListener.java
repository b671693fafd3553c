/*
 * Click handler that finishes RealNameAuthenticateEDAct, returning the user to whichever screen
 * lies below it.
 */
package com.bravario.activity;

import android.view.View;

class RealNameDoneBackListener implements View.OnClickListener {
	final RealNameAuthenticateEDAct activity;

	@Override
	public void onClick(View v) {
		activity.finish();
	}

	RealNameDoneBackListener(RealNameAuthenticateEDAct activity) {
		this.activity = activity;
	}
}
