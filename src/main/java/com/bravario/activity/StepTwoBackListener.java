/*
 * Back handler for RetrievePasswordSteptwo that finishes the activity without submitting what the
 * user has typed.
 */
package com.bravario.activity;

import android.view.View;

class StepTwoBackListener implements View.OnClickListener {
	final RetrievePasswordSteptwo activity;

	@Override
	public void onClick(View v) {
		this.activity.finish();
	}

	StepTwoBackListener(RetrievePasswordSteptwo activity) {
		this.activity = activity;
	}
}
