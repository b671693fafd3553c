/*
 * Dismisses TixianAct's bangkaDialog on click, exactly as the cancel and close listeners do.
 */
package com.bravario.activity;

import android.view.View;

class TixianDialogConfirmListener
implements android.view.View.OnClickListener
{
	final TixianAct activity;

	TixianDialogConfirmListener(TixianAct tixianact)
	{
		activity = tixianact;
	}

	public void onClick(View view)
	{
		activity.bangkaDialog.dismiss();
	}
}
