package com.bravario.activity;

import android.view.View;

class TixianDismissClickListener
implements android.view.View.OnClickListener
{
	final TixianAct activity;

	TixianDismissClickListener(TixianAct tixianact)
	{
		activity = tixianact;
	}

	public void onClick(View view)
	{
		activity.bangkaDialog.dismiss();
	}
}
