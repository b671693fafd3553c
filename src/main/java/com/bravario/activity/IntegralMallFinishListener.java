/*
 * Click listener that finishes the IntegralMallAct passed to its constructor, whatever view was
 * clicked.
 */
package com.bravario.activity;

import android.view.View;

class IntegralMallFinishListener implements
		View.OnClickListener {

	final IntegralMallAct activity;

	IntegralMallFinishListener(IntegralMallAct integralmallact) {
		activity = integralmallact;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
