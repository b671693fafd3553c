/*
 * Compares each edit of the verification-code field with expectedCode, which SendCodeCallback
 * fills from the server's reply. The button's image is swapped together with its enabled state.
 */
package com.bravario.activity;

import android.text.Editable;
import android.text.TextWatcher;

// Enables the confirm button only while the typed code matches the one the server returned.
class ConfirmCodeWatcher
implements TextWatcher
{
	final TixianAct activity;

	ConfirmCodeWatcher(TixianAct tixianact)
	{
		activity = tixianact;
	}

	public void afterTextChanged(Editable editable)
	{
	}

	public void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
	{
	}

	public void onTextChanged(CharSequence charsequence, int i, int j, int k)
	{
		if (charsequence != null)
		{
			// The input is trimmed before comparing. While expectedCode is still null, equals
			// returns false, so typing before any code has been sent keeps the button disabled.
			if (charsequence.toString().trim().equals(activity.expectedCode))
			{
				activity.queRen.setEnabled(true);
				activity.queRen.setImageResource(R.drawable.tixian_queren);
			} else
			{
				activity.queRen.setEnabled(false);
				activity.queRen.setImageResource(R.drawable.tixian_queren_hig);
			}
		}
	}
}
