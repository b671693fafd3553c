// Stand-in for UMeng update's UmengUpdateAgent (UMeng, a plain stand-in that lets the code run).
package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * No update server is asked; each check answers on the main thread, through the update listener
 * set at that time, that there is no update. No dialog is shown and nothing is downloaded.
 */
public class UmengUpdateAgent {

	/** The status the app reads as "already the newest version". */
	private static final int NO_UPDATE = 1;

	private static UmengUpdateListener updateListener;

	private UmengUpdateAgent() {
	}

	/** Checks for an update: answers that there is none. */
	public static void update(Context context) {
		answerNoUpdate();
	}

	/** Checks for an update whatever the settings: answers that there is none. */
	public static void forceUpdate(Context context) {
		answerNoUpdate();
	}

	/** Puts the update listener back to its default (none). */
	public static void setDefault() {
		// UMeng's setDefault puts every update setting back to its default; this stub keeps only
		// the listener, so only the listener is cleared.
		updateListener = null;
	}

	public static void setDeltaUpdate(boolean delta) {
		// the stand-in checks nothing, shows no dialog and downloads nothing
	}

	public static void setUpdateOnlyWifi(boolean onlyWifi) {
		// the stand-in checks nothing, shows no dialog and downloads nothing
	}

	public static void setUpdateAutoPopup(boolean autoPopup) {
		// the stand-in checks nothing, shows no dialog and downloads nothing
	}

	public static void setUpdateListener(UmengUpdateListener listener) {
		updateListener = listener;
	}

	public static void setDialogListener(UmengDialogButtonListener listener) {
		// the stand-in checks nothing, shows no dialog and downloads nothing
	}

	public static void setDownloadListener(UmengDownloadListener listener) {
		// the stand-in checks nothing, shows no dialog and downloads nothing
	}

	private static void answerNoUpdate() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				UmengUpdateListener listener = updateListener;
				if (listener != null) {
					listener.onUpdateReturned(NO_UPDATE, null);
				}
			}
		});
	}
}
