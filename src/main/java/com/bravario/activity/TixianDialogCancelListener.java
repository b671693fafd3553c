/*
 * Dismisses TixianAct's bangkaDialog on click; the dialog must already exist when the view is
 * clicked.
 */
package com.bravario.activity;

import android.view.View;

class TixianDialogCancelListener
implements android.view.View.OnClickListener
{
	final TixianAct activity;

	TixianDialogCancelListener(TixianAct tixianact)
	{
		activity = tixianact;
	}

	public void onClick(View view)
	{
		activity.bangkaDialog.dismiss();
	}
}
