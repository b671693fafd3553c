// Stand-in for UMeng analytics' MobclickAgent (UMeng, a plain stand-in that lets the code run).
package com.umeng.analytics;

import android.content.Context;

/**
 * Records and sends nothing; the online configuration is empty.
 */
public class MobclickAgent {

	private MobclickAgent() {
	}

	/** Would count an event; does nothing here. */
	public static void onEvent(Context context, String eventId) {
	}

	/** The online configuration is empty: answers "" for every key. */
	public static String getConfigParams(Context context, String key) {
		return "";
	}

	/** Would fetch the online configuration; there is none. */
	public static void updateOnlineConfig(Context context) {
	}

	/** Would end a page session; does nothing here. */
	public static void onPause(Context context) {
	}

	/** Would start a page session; does nothing here. */
	public static void onResume(Context context) {
	}

	/** Would record the signed-in user; does nothing here. */
	public static void onProfileSignIn(String userId) {
	}

	/** Would record the sign-off; does nothing here. */
	public static void onProfileSignOff() {
	}
}
