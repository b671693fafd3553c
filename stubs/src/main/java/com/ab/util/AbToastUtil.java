// Stand-in for AndBase's AbToastUtil (AndBase, replaced by a small working stand-in).
package com.ab.util;

import android.content.Context;
import android.widget.Toast;

public class AbToastUtil {

	/** Shows the text in a short Toast. */
	public static void showToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}
}
