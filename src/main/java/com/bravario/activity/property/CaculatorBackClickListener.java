/*
 * Closes CaculatorAct when the back view is tapped, by calling finish on the activity it was built
 * with.
 */
package com.bravario.activity.property;

import android.view.View;
import android.view.View.OnClickListener;

class CaculatorBackClickListener implements OnClickListener {
	final CaculatorAct activity;

	CaculatorBackClickListener(CaculatorAct act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
