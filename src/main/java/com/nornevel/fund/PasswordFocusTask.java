/*
 * Runnable posted by GestureVerifyActivity that asks the input method to show the soft keyboard
 * for the password field; View.postDelayed runs it, so only run() is used.
 */
package com.nornevel.fund;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.TimerTask;

class PasswordFocusTask extends TimerTask {
  final GestureVerifyActivity activity;
  private final EditText editText;

  PasswordFocusTask(GestureVerifyActivity activity, EditText editText) {
    this.activity = activity;
    this.editText = editText;
  }

  @Override
  public void run() {
    InputMethodManager inputMethodManager = (InputMethodManager) editText.getContext()
        .getSystemService(Context.INPUT_METHOD_SERVICE);
    inputMethodManager.showSoftInput(editText, 0);
  }
}
