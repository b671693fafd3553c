/*
 * Dismisses TixianAct's bangkaDialog on click and does nothing else, the same action as its two
 * sibling listeners.
 */
package com.bravario.activity;

import android.view.View;

class TixianDialogCloseListener
implements android.view.View.OnClickListener
{
	final TixianAct activity;

	TixianDialogCloseListener(TixianAct tixianact)
	{
		activity = tixianact;
	}

	public void onClick(View view)
	{
		activity.bangkaDialog.dismiss();
	}
}
