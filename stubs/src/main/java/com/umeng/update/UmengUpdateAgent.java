package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stands in for UMeng update's UmengUpdateAgent (UMeng, a plain stand-in that lets the code run):
 * no update server is asked; each check answers on the main thread, through the update listener
 * set at that time, that there is no update. No dialog is shown and nothing is downloaded.
 */
public class UmengUpdateAgent {

	/** The status the app reads as "already the newest version". */
	private static final int NO_UPDATE = 1;

	private static UmengUpdateListener updateListener;
	private static UmengDialogButtonListener dialogListener;
	private static UmengDownloadListener downloadListener;
	private static boolean updateOnlyWifi = true;
	private static boolean updateAutoPopup = true;
	private static boolean deltaUpdate = true;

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

	/** Puts the settings and listeners back to their defaults. */
	public static void setDefault() {
		updateListener = null;
		dialogListener = null;
		downloadListener = null;
		updateOnlyWifi = true;
		updateAutoPopup = true;
		deltaUpdate = true;
	}

	public static void setDeltaUpdate(boolean delta) {
		deltaUpdate = delta;
	}

	public static void setUpdateOnlyWifi(boolean onlyWifi) {
		updateOnlyWifi = onlyWifi;
	}

	public static void setUpdateAutoPopup(boolean autoPopup) {
		updateAutoPopup = autoPopup;
	}

	public static void setUpdateListener(UmengUpdateListener listener) {
		updateListener = listener;
	}

	public static void setDialogListener(UmengDialogButtonListener listener) {
		dialogListener = listener;
	}

	public static void setDownloadListener(UmengDownloadListener listener) {
		downloadListener = listener;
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
