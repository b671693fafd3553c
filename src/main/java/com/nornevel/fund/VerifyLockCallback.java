/*
 * Acts on the verification result: a success either opens gesture editing in the change flow or
 * clears the start flag and opens the main screen, and an error shows a red tip with a shake.
 */
package com.nornevel.fund;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.bravario.activity.MainAct;
import com.bravario.activity.R;
import com.bravario.util.PreferenceUtil;
import com.nornevel.fund.widget.GestureLockEvents;

class VerifyLockCallback implements GestureLockEvents.LockCallback {
	final GestureVerifyActivity activity;

	VerifyLockCallback(GestureVerifyActivity activity) {
		this.activity = activity;
	}

	/**
	 * Finished patterns go unused; the outcome arrives only through onSuccess and onError.
	 */
	@Override
	public void onPatternComplete(String pattern) {		
	}

	@Override
	public void onSuccess() {
		activity.gestureView.resetAfter(0);	
		if (activity.isChange) {
			Intent intent = new Intent(activity.context,
					GestureEditActivity.class);
			activity.startActivity(intent);
			activity.finish();
		} else {			
			// With isStart cleared, a later GestureEditActivity sees a value other than "1" and
			// will not open the main screen after saving.
			PreferenceUtil.saveLcdUser(activity.getApplicationContext(),"isStart","");
			Intent intent = new Intent(activity,MainAct.class);
			activity.startActivity(intent);
			activity.finish();
		}
	}

	@Override
	public void onError() {
		activity.gestureView.resetAfter(1300);		
		activity.tipText.setVisibility(View.VISIBLE);		
		activity.tipText.setText(Html.fromHtml("<font color='#c70c1e'>密码错误</font>"));
		Animation shakeAnimation = AnimationUtils.loadAnimation(activity, R.anim.shake);				
		activity.tipText.startAnimation(shakeAnimation);

	}
}
