// Stand-in for UMeng update's download listener (UMeng, a plain stand-in).
package com.umeng.update;

/**
 * Hears the download of an update. The stand-in never finds an update, so nothing is downloaded and
 * it is never called.
 */
public interface UmengDownloadListener {

	/** The download starts. */
	void onDownloadStart();

	/** The download has reached progress percent. */
	void onDownloadUpdate(int progress);

	/** The download ended with result; file is the downloaded file. */
	void onDownloadEnd(int result, String file);
}
