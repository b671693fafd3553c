package com.nornevel.fund.widget;

/**
 * Callbacks of GestureLockView: the drawn pattern in edit mode, success or error in verify mode.
 */
public class GestureLockEvents {

	public interface LockCallback {
		void onPatternComplete(String pattern);

		void onSuccess();

		void onError();
	}
}
