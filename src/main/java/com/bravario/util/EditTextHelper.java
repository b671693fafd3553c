/*
 * Wires input behaviour onto EditTexts: bindDecimalFilter adds DecimalTextWatcher, which calls
 * back into limitDecimalInput, and the two bind methods add focus and text listeners for a clear
 * icon. Every clear-icon listener reads and writes clearIconShown, one static flag for all bound
 * fields.
 */
package com.bravario.util;

import android.widget.EditText;
import android.widget.ImageView;

/**
 * Global EditText/ImageView helper methods for input fields.
 */
public class EditTextHelper {

	/**
	 * Package-private so the listener classes can update it; it is not kept per field.
	 */
	static boolean clearIconShown = false;

	public static void bindDecimalFilter(EditText txt) {
		txt.addTextChangedListener(new DecimalTextWatcher(txt));
	}

	/** 检查数字输入 */
	public static void limitDecimalInput(EditText txt, CharSequence s) {
		if (s.toString().contains(".")) {
			// For example "3.456" has three digits after the dot, so it is cut to "3.45".
			if (s.length() - 1 - s.toString().indexOf(".") > 2) {
				s = s.toString().subSequence(0,
						s.toString().indexOf(".") + 3);
				txt.setText(s);
				txt.setSelection(s.length());
			}
		}

		// 开始为"."
		if (s.toString().trim().substring(0).equals(".")) {
			// A lone "." becomes "0." with the cursor after the dot.
			s = "0" + s;
			txt.setText(s);
			txt.setSelection(2);
		}

		// 开始为0，下一个不为"."
		if (s.toString().startsWith("0")
				&& s.toString().trim().length() > 1) {
			// For example "05" becomes "0", while "0.5" passes.
			if (!s.toString().substring(1, 2).equals(".")) {
				txt.setText(s.subSequence(0, 1));
				txt.setSelection(1);
			}
		}

	}

	public static void bindClearIcon(EditText txt, ImageView but) {
		// 获取焦点改变事件
		txt.setOnFocusChangeListener(new ClearIconFocusListener(but,txt));
		// TextView变化事件
		txt.addTextChangedListener(new ClearIconTextWatcher(but,txt));

	}

	public static void bindDualClearIcon(EditText txt1, EditText txt2,
			ImageView but) {
		// 获取焦点改变事件
		txt1.setOnFocusChangeListener(new DualFieldFocusListener(but,txt1));
		// TextView变化事件
		txt1.addTextChangedListener(new DualFieldTextWatcher(but,txt1,txt2));
	}
}
