/*
 * TimerTask that asks the input method manager to show the soft keyboard for one EditText, for
 * scheduling after a delay.
 */
package com.bravario.activity;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.TimerTask;

class ShowKeyboardTask extends TimerTask
{
	final AccountInformationAct activity;
	private final EditText editText;

	ShowKeyboardTask(AccountInformationAct accountinformationact, EditText edittext)
	{
		super();
		activity = accountinformationact;
		editText = edittext;
	}

	/**
	 * Looks up the input method service through the field's own context rather than the
	 * activity's.
	 */
	public void run()
	{
		((InputMethodManager)editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(editText, 0);
	}
}
