/*
 * Static string checks: emptiness, meaning null or "", and an 11-digit mobile number pattern.
 */
package com.bravario.util;

import android.util.Log;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Validator {

	public static String key = com.ab.i.h.a("KEY_PLACEHOLDER");

	public static boolean isEmpty(String value) {
		return null == value || value.equals("");
	}


	
	public static boolean isMobile(String val) {
		boolean flag = false;
		// Accepts 1, then a digit from 3 to 8, then any digit, then exactly eight more digits; a
		// value starting 12 or of any other length fails.
		String regExp = "^((16[0-9])|(14[0-9])|(17[0-9])|(13[0-9])|(15[0-9])|(18[0-9]))\\d{8}$";
		Pattern p = Pattern.compile(regExp);
		Matcher m = p.matcher(val);
		
		Log.i("temp","电话号码:"+val+"   matches_result"+m.matches());
		if (m.matches()) {
			flag = true;
		}
		return flag;
	}

	
}
