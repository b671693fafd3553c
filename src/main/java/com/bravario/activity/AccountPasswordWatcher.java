/*
 * Copies the text of a password field into AccountInformationAct.enteredPassword on every change,
 * with surrounding whitespace trimmed.
 */
package com.bravario.activity;

import android.text.Editable;
import android.text.TextWatcher;

class AccountPasswordWatcher
implements TextWatcher
{
	final AccountInformationAct activity;

	AccountPasswordWatcher(AccountInformationAct accountinformationact)
	{
		activity = accountinformationact;
	}

	public void afterTextChanged(Editable editable)
	{
	}

	public void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
	{
	}

	public void onTextChanged(CharSequence charsequence, int i, int j, int k)
	{
		// The field is updated on each keystroke, so ConfirmGestureCloseClickListener compares
		// against the current trimmed contents.
		activity.enteredPassword = charsequence.toString().trim();
	}
}
