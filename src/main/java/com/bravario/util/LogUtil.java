package com.bravario.util;

import android.util.Log;

/**
 * Thin wrapper over android.util.Log for the app's log calls. log, d and debug write at debug
 * level; i, info and print at info level. A null message is logged as "null".
 */
public class LogUtil {

	public static void log(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void d(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void debug(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void i(String tag, String msg) {
		Log.i(tag, String.valueOf(msg));
	}

	public static void info(String tag, String msg) {
		Log.i(tag, String.valueOf(msg));
	}

	public static void print(String tag, String msg) {
		Log.i(tag, String.valueOf(msg));
	}
}
