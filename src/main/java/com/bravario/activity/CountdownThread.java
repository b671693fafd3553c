/*
 * Runs a one-second countdown on its own thread: each tick recomputes remainingMillis from
 * endMillis and posts a CountdownUiUpdater to the UI thread.
 */
package com.bravario.activity;

import com.bravario.util.ToastUtil;

class CountdownThread extends Thread{
	final HomeAct2 activity;
    
    CountdownThread(HomeAct2 act){
    	activity = act;
    }
    
	@Override
	public void run() {
		super.run();
		while (activity.remainingMillis > 0) {
			try {
				Thread.sleep(1000);
				activity.currentMillis = System.currentTimeMillis();
				activity.remainingMillis = activity.endMillis
						- activity.currentMillis;
				// The update is posted before the loop checks again, so the last tick's update
				// sees zero or less.
				activity.runOnUiThread(new CountdownUiUpdater(CountdownThread.this));
			} catch (Exception e) {
				ToastUtil.showToast("0000");
				e.printStackTrace();
			}
		}
	}
	
}
