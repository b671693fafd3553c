/*
 * Closes the transaction detail screen by finishing the NewTransactionDetail it was built with,
 * whatever view was tapped.
 */
package com.bravario.activity.newproperty;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

final	NewTransactionDetail activity;

	CloseClickListener(NewTransactionDetail activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
