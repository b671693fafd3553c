/*
 * Click listener that finishes the MyRedAct it holds, for any clicked view.
 */
package com.bravario.activity;

import android.view.View;

class MyRedFinishListener implements View.OnClickListener {

	final MyRedAct activity;

	MyRedFinishListener(MyRedAct myredact) {
		activity = myredact;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
