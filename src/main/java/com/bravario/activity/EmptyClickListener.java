/*
 * Click listener for AccountInformationAct whose click does nothing; it keeps the activity
 * reference but never reads it.
 */
package com.bravario.activity;

import android.view.View;

class EmptyClickListener
implements android.view.View.OnClickListener
{
	final AccountInformationAct activity;

	EmptyClickListener(AccountInformationAct accountinformationact)
	{
		activity = accountinformationact;
	}

	public void onClick(View view)
	{
	}
}
