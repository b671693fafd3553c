/*
 * Handles taps on the gesture toggle of AccountInformationAct.
 */
package com.bravario.activity;

import android.content.Intent;
import android.view.View;

import com.nornevel.fund.GestureEditActivity;

class GestureToggleClickListener
implements android.view.View.OnClickListener
{
	final AccountInformationAct activity;

	GestureToggleClickListener(AccountInformationAct accountinformationact)
	{
		activity = accountinformationact;
	}

	public void onClick(View view)
	{
		// Each branch sets the toggle to the opposite of what it reads. When checked, the branch
		// opens GestureEditActivity; when unchecked, it shows the password dialog through
		// showGuestDialog.
		if (activity.guestToggle.isChecked())
		{
			activity.guestToggle.setChecked(false);
			Intent intent = new Intent(activity.context, GestureEditActivity.class);
			activity.startActivity(intent);
			return;
		} else
		{
			activity.guestToggle.setChecked(true);
			activity.showGuestDialog();
			return;
		}
	}
}
