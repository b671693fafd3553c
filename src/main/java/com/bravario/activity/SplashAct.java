/*
 * Entry screen that branches on the stored "Guest" value. If that value equals "", the splash
 * layout is shown, SplashHandler gets a message one second later, and firstLaunch is read from the
 * "first_pref" preferences. Otherwise "isStart" is saved as "1" and the app goes straight to
 * GestureVerifyActivity, finishing the splash screen.
 */
package com.bravario.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;

import com.bravario.global.MyApplication;
import com.bravario.util.PreferenceUtil;
import com.umeng.message.PushAgent;
import com.nornevel.fund.GestureVerifyActivity;

public class SplashAct extends com.ab.activity.AbActivity {

	boolean firstLaunch = false;
	private Handler delayHandler = new SplashHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().addActivity(this);
		String gesture = PreferenceUtil.getGuestValue(
				getApplicationContext(), "Guest");
		PushAgent.getInstance(getApplicationContext()).onAppStart();
		// gesture is dereferenced here, so PreferenceUtil.getGuestValue must return a non-null
		// string.
		if (gesture.equals("")) {
			setContentView(R.layout.act_splash);
			delayHandler.sendEmptyMessageDelayed(0, 1000);
			SharedPreferences prefs = getSharedPreferences("first_pref",
					Context.MODE_PRIVATE);
			// isFirstIn defaults to true when the key has never been written.
			firstLaunch = prefs.getBoolean("isFirstIn", true);

		} else {
			PreferenceUtil.saveUserValue(getApplicationContext(),
					"isStart", "1");
			setContentView(R.layout.activity_gesture_verify);
			Intent intent = new Intent(SplashAct.this,
					GestureVerifyActivity.class);
			startActivity(intent);
			// Finishing removes the splash screen, so going back from the gesture screen does not
			// return here.
			finish();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.act_splash, menu);
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		MyApplication.getInstance().finishActivity(this);
	}

}
