/*
 * Closes the given CustomDialog and does nothing else, so choosing it cancels the purchase prompt
 * with no request sent.
 */
package com.bravario.activity.newproperty;

import android.view.View;

import com.bravario.wedget.CustomDialog;

class DismissDialogListener implements View.OnClickListener {
final	NewTransactionDetail activity;
	private final CustomDialog dialog;

	DismissDialogListener(NewTransactionDetail activity, CustomDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
