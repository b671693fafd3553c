/*
 * Click handler that finishes the given GestureVerifyActivity.
 */
package com.nornevel.fund;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	final GestureVerifyActivity activity;

	CloseClickListener(GestureVerifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
