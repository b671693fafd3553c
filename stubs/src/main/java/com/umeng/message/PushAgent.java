// Stand-in for UMeng push's PushAgent (UMeng, a plain stand-in that lets the code run).
package com.umeng.message;

import android.content.Context;

/**
 * No push service is reached and no message arrives.
 */
public class PushAgent {

	private static PushAgent instance;

	private PushAgent() {
	}

	/** The one agent of the process. */
	public static synchronized PushAgent getInstance(Context context) {
		// The context is ignored here; UMeng's agent keeps it for registration.
		if (instance == null) {
			instance = new PushAgent();
		}
		return instance;
	}

	/** Would report the start of the app to the push service; does nothing here. */
	public void onAppStart() {
	}

	/** Would switch push on; does nothing here. */
	public void enable() {
	}
}
