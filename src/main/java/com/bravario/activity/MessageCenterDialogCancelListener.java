/*
 * Click handler that only dismisses the CustomDialog passed at construction; it stores the
 * MessageCenterAct reference but leaves messages untouched.
 */
package com.bravario.activity;

import android.view.View;

import com.bravario.wedget.CustomDialog;

class MessageCenterDialogCancelListener implements
		android.view.View.OnClickListener {

	final MessageCenterAct activity;
	private final CustomDialog dialog;

	MessageCenterDialogCancelListener(MessageCenterAct messagecenteract, CustomDialog dialog) {
		activity = messagecenteract;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
