package com.bravario.activity;

import android.view.View;

class TixianDismissClickListenerB
implements android.view.View.OnClickListener
{
	final TixianAct activity;

	TixianDismissClickListenerB(TixianAct tixianact)
	{
		activity = tixianact;
	}

	public void onClick(View view)
	{
		activity.bangkaDialog.dismiss();
	}
}
