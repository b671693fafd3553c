/*
 * Click listener that closes the ImmediatelyInvestmentAct it was built with by calling finish,
 * whichever view was clicked.
 */
package com.bravario.activity;

import android.view.View;

class ImmediatelyInvestmentFinishListener implements
		View.OnClickListener {

	final ImmediatelyInvestmentAct activity;

	ImmediatelyInvestmentFinishListener(ImmediatelyInvestmentAct immediatelyinvestmentact) {
		activity = immediatelyinvestmentact;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
