/*
 * On click, follows updater.thread.activity to the home activity and calls openDetail; every link
 * in that chain must be non-null by then.
 */
package com.bravario.activity;

import android.view.View;

/**
 * Attached once the countdown ends. A click calls openDetail on the home activity.
 */
class OpenDetailClickListener implements View.OnClickListener{
	final CountdownUiUpdater updater;
	
	OpenDetailClickListener(CountdownUiUpdater updt){
		updater = updt;
	}
	
	@Override
	public void onClick(View v) {
		updater.thread.activity.openDetail();
	}
}
