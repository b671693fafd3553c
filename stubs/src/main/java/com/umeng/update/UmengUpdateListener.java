package com.umeng.update;

/**
 * Stands in for UMeng update's UmengUpdateListener (UMeng, a plain stand-in): hears the result of
 * an update check (0 an update exists, 1 none, 2 no wifi, 3 timed out, as the app reads them).
 */
public interface UmengUpdateListener {

	void onUpdateReturned(int updateStatus, UpdateResponse response);
}
