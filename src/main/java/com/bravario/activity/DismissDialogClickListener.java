/*
 * Cancel handler for a CustomDialog opened from AccountInformationAct. It only dismisses that
 * dialog and changes no activity state.
 */
package com.bravario.activity;

import android.view.View;

import com.bravario.wedget.CustomDialog;

class DismissDialogClickListener
implements android.view.View.OnClickListener
{
	final AccountInformationAct activity;
	private final CustomDialog dialog;

	DismissDialogClickListener(AccountInformationAct accountinformationact, CustomDialog customdialog)
	{
		super();
		activity = accountinformationact;
		dialog = customdialog;
	}

	public void onClick(View view)
	{
		dialog.dismiss();
	}
}
