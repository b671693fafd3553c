/*
 * Click handler that calls MessageCenterAct.clearMessage with the CustomDialog given at
 * construction and does not dismiss that dialog itself.
 */
package com.bravario.activity;

import android.view.View;

import com.bravario.wedget.CustomDialog;

class MessageCenterDialogConfirmListener implements
		android.view.View.OnClickListener {

	final MessageCenterAct activity;
	private final CustomDialog dialog;

	MessageCenterDialogConfirmListener(MessageCenterAct messagecenteract, CustomDialog dialog) {
		activity = messagecenteract;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		activity.clearMessage(dialog);
	}

}
