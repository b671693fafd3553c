/*
 * Sets cycleView's progress to each received message's arg1, on the thread this handler is bound
 * to.
 */
package com.bravario.activity;

import android.os.Handler;
import android.os.Message;

class ProgressHandler extends Handler{

	final HomeAct2 activity;
	
	ProgressHandler(HomeAct2 act){
		activity =act;
	}
	
	@Override
	public void handleMessage(Message msg) {
		activity.cycleView.setProgress(msg.arg1);
	}

}
