/*
 * Click handler that only dismisses the confirmDialog held by the NewRongZiDetail screen; it sends
 * no request and changes no other state.
 */
package com.bravario.activity.newproperty;

import android.view.View;

/**
 * Dismiss confirmDialog when cancel is clicked.
 */
class DismissDialogClick implements View.OnClickListener {
	final NewRongZiDetail detail;

	DismissDialogClick(NewRongZiDetail detail) {
		this.detail = detail;
	}

	@Override
	public void onClick(View v) {
		detail.confirmDialog.dismiss();
	}
}
