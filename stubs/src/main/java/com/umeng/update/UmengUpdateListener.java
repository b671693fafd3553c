// Stand-in for UMeng update's UmengUpdateListener (UMeng, a plain stand-in).
package com.umeng.update;

/**
 * Hears the result of an update check (0 an update exists, 1 none, 2 no wifi, 3 timed out, as the
 * app reads them).
 */
public interface UmengUpdateListener {

	void onUpdateReturned(int updateStatus, UpdateResponse response);
}
