/*
 * Receives the update download's start, progress and end callbacks for MainAct and takes no action
 * on any of them, so no download feedback comes from here.
 */
package com.bravario.activity;

import com.umeng.update.UmengDownloadListener;

/**
 * Hears the download of an app update for MainAct; the download's progress and end need no action
 * here.
 */
class MainDownloadListener implements UmengDownloadListener {

	final MainAct activity;

	MainDownloadListener(MainAct mainact) {
		activity = mainact;
	}

	@Override
	public void onDownloadStart() {
	}

	@Override
	public void onDownloadUpdate(int progress) {
	}

	@Override
	public void onDownloadEnd(int result, String file) {
	}

}
