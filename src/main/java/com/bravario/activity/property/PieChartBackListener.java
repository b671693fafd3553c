/*
 * Back button handler that closes PieChartActivity by calling finish on the activity it was built
 * with.
 */
package com.bravario.activity.property;

import android.view.View;
import android.view.View.OnClickListener;

class PieChartBackListener implements OnClickListener {
	final PieChartActivity activity;

	PieChartBackListener(PieChartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
