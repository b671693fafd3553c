/*
 * Cancel handler for the forgot-gesture dialog; it only dismisses the dialog and leaves the
 * activity and the typed password as they are.
 */
package com.nornevel.fund;

import android.view.View;

import com.bravario.wedget.CustomDialog;

class DialogCancelListener implements View.OnClickListener {
	final GestureVerifyActivity activity;
	private final CustomDialog dialog;
	DialogCancelListener(GestureVerifyActivity activity,
			CustomDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();		
	}
}
