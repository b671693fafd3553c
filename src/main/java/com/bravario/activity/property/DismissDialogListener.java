/*
 * Handles the cancel button of ProjectInfoAct's password dialog; a click only dismisses that
 * dialog, leaving the activity and its stored password as they are.
 */
package com.bravario.activity.property;

import android.view.View;
import android.view.View.OnClickListener;

import com.bravario.wedget.CustomDialog;

class DismissDialogListener implements OnClickListener {
	final ProjectInfoAct activity;
	private final CustomDialog dialog;

	DismissDialogListener(ProjectInfoAct activity, CustomDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
