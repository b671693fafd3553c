/*
 * Hides the soft keyboard when the field's Done action fires. The two constructors accept either
 * detail activity and store it as a plain Activity, since only getSystemService is needed.
 * Returning true consumes Done; every other action returns false and gets the default handling.
 */
package com.bravario.activity.newproperty;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

/**
 * "Done" on the amount field of a detail screen (NewRongZiDetail, NewDiyadaiDetail): hides the
 * soft keyboard.
 */
class EditorActionListener implements TextView.OnEditorActionListener {
	final Activity detail;

	EditorActionListener(NewRongZiDetail detail) {
		this.detail = detail;
	}

	EditorActionListener(NewDiyadaiDetail detail) {
		this.detail = detail;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			InputMethodManager inputManager = (InputMethodManager) detail
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
			return true;
		}
		return false;
	}
}
