package com.bravario.wedget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Dialog that shows the given view with the given theme. The five-argument form also sizes the
 * window to width x height dp, centred.
 */
public class CustomDialog extends Dialog {

	public CustomDialog(Context context, View layout, int style) {
		super(context, style);
		setContentView(layout);
	}

	public CustomDialog(Context context, int width, int height, View layout, int style) {
		this(context, layout, style);
		Window window = getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		float density = context.getResources().getDisplayMetrics().density;
		params.width = (int) (width * density + 0.5f);
		params.height = (int) (height * density + 0.5f);
		params.gravity = Gravity.CENTER;
		window.setAttributes(params);
	}
}
