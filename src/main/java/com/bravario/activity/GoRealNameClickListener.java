/*
 * Opens RealNameAuthenticateAct from AccountInformationAct, keeping the intent in the activity's
 * intent field, then dismisses shimingDialog.
 */
package com.bravario.activity;

import android.content.Intent;
import android.view.View;

class GoRealNameClickListener
implements android.view.View.OnClickListener
{
	final AccountInformationAct activity;

	GoRealNameClickListener(AccountInformationAct accountinformationact)
	{
		activity = accountinformationact;
	}

	public void onClick(View view)
	{
		activity.intent= new Intent(activity, com.bravario.activity.RealNameAuthenticateAct.class);
		activity.startActivity(activity.intent);
		activity.shimingDialog.dismiss();
	}
}
