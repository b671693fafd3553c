package com.bravario.activity;

import android.view.View;

/**
 * Attached once the countdown ends. A click calls openDetail on the home activity.
 */
class ReloadClickListener implements View.OnClickListener{
	final CountdownUiUpdater updater;
	
	ReloadClickListener(CountdownUiUpdater updt){
		updater = updt;
	}
	
	@Override
	public void onClick(View v) {
		updater.thread.activity.openDetail();
	}
}
