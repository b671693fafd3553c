/*
 * Closes FundsStatisticsAct when the view it is attached to is clicked.
 */
package com.bravario.activity;

import android.view.View;

class FundsStatisticsBackListener implements View.OnClickListener {

	final FundsStatisticsAct activity;

	FundsStatisticsBackListener(FundsStatisticsAct act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
