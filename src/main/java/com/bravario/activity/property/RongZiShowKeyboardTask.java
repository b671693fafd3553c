/*
 * Asks the input method service to show the soft keyboard for one EditText. RongZiInfoAct posts
 * this task on that field with a 300 ms delay. Flag 0 requests no extra show options.
 */
package com.bravario.activity.property;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.TimerTask;

class RongZiShowKeyboardTask extends TimerTask {
	final RongZiInfoAct activity;
	private final EditText inputText;

	RongZiShowKeyboardTask(RongZiInfoAct activity, EditText inputText) {
		this.activity = activity;
		this.inputText = inputText;
	}

	@Override
	public void run() {
		InputMethodManager inputManager = (InputMethodManager) inputText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.showSoftInput(inputText, 0);

	}
}
