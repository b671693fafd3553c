package com.bravario.activity;

import android.view.View;

class TixianDismissClickListenerC
implements android.view.View.OnClickListener
{
	final TixianAct activity;

	TixianDismissClickListenerC(TixianAct tixianact)
	{
		activity = tixianact;
	}

	public void onClick(View view)
	{
		activity.bangkaDialog.dismiss();
	}
}
