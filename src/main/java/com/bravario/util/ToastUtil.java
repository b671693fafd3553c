/*
 * Shows short toasts through one shared Toast created on first use, so a new message replaces the
 * visible text instead of queuing another toast.
 */
package com.bravario.util;

import android.widget.Toast;

import com.bravario.global.MyApplication;

public class ToastUtil {

	private static Toast toast;

	public static void showToast(String content) {
		if (toast == null) {
			toast = Toast.makeText(MyApplication.getInstance().getBaseContext(), content, Toast.LENGTH_SHORT);
		}
		toast.setText(content);
		toast.show();
	}
}
