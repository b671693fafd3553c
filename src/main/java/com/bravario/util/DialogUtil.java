/*
 * Builds the loading dialog from its layout and style; it cannot be cancelled, and back finishes
 * the activity through BackKeyListener.
 */
package com.bravario.util;

import android.app.Activity;
import android.view.View;

import com.bravario.activity.R;
import com.bravario.wedget.CustomDialog;

public class DialogUtil {
	public static CustomDialog createLoadingDialog(final Activity activity) {
		View view = View.inflate(activity, R.layout.dialog_loading, null);
		CustomDialog dialog = new CustomDialog(activity, view,
				R.style.mystyle2);
		dialog.setCancelable(false);
		dialog.setOnKeyListener(new BackKeyListener(activity));
		return dialog;
	}
}
