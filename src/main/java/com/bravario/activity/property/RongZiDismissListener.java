/*
 * Handles the cancel button of RongZiInfoAct's password dialog; a click only dismisses that dialog
 * without sending anything.
 */
package com.bravario.activity.property;

import android.view.View;
import android.view.View.OnClickListener;

import com.bravario.wedget.CustomDialog;

class RongZiDismissListener implements OnClickListener {
	final RongZiInfoAct activity;
	private final CustomDialog dialog;

	RongZiDismissListener(RongZiInfoAct activity, CustomDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
