/*
 * Runs the draw-twice flow of GestureEditActivity: the first valid pattern is stored and
 * previewed, and the second is compared with it and, if equal, saved under "Guest" before the
 * activity closes.
 */
package com.nornevel.fund;

import android.content.Intent;
import android.text.Html;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.bravario.activity.MainAct;
import com.bravario.activity.R;
import com.bravario.util.PreferenceUtil;
import com.nornevel.fund.widget.GestureLockEvents;

class GestureEditCallback implements GestureLockEvents.LockCallback {
	final GestureEditActivity activity;

	GestureEditCallback(GestureEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPatternComplete(String pattern) {
		// Short drawings are rejected before isFirstDraw changes, so a short first attempt still
		// leaves the next drawing counted as the first.
		if (!activity.isValidPattern(pattern)) {
			activity.tipText.setText(Html.fromHtml("<font color='#c70c1e'>最少链接4个点, 请重新输入</font>"));
			activity.gestureView.resetAfter(0);
			return;
		} else {
			if (activity.isFirstDraw) {									
				activity.firstPattern = pattern;
				activity.setPath(pattern);
				activity.gestureView.resetAfter(0);
				activity.resetText.setClickable(true);
				activity.resetText.setText(activity.getString(R.string.reset_gesture_code));				
			} else {
				// After a mismatch isFirstDraw stays false, so every later drawing is compared
				// with the same first pattern until reset is tapped.
				if (pattern.equals(activity.firstPattern)) {
					PreferenceUtil.putGuestValue(activity.getApplicationContext(),"Guest",pattern);
					activity.gestureView.resetAfter(0);
					if(activity.startFlag.equals("1")){
						Intent intent = new Intent(activity,MainAct.class);
						activity.startActivity(intent);
					}
					activity.finish();	
				} else {
					activity.tipText.setText(Html.fromHtml("<font color='#c70c1e'>与上一次绘制不一致，请重新绘制</font>"));
					Animation shakeAnimation = AnimationUtils.loadAnimation(activity, R.anim.shake);
					
					activity.tipText.startAnimation(shakeAnimation);
					activity.gestureView.resetAfter(1300);
				}
			}
			activity.isFirstDraw = false;
		}
	}

	/**
	 * Success and error go unused; this flow works only through onPatternComplete.
	 */
	@Override
	public void onSuccess() {
	
	}

	@Override
	public void onError() {
		
	}
}
