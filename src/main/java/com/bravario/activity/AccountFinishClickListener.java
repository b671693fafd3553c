/*
 * Click handler that calls finish() on the AccountInformationAct it was built with.
 */
package com.bravario.activity;

import android.view.View;

class AccountFinishClickListener
implements android.view.View.OnClickListener
{
	final AccountInformationAct activity;

	AccountFinishClickListener(AccountInformationAct accountinformationact)
	{
		activity = accountinformationact;
	}

	public void onClick(View view)
	{
		activity.finish();
	}
}
