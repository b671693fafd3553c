/*
 * Screen for setting a new gesture pattern by drawing it twice. GestureEditCallback gets each
 * finished drawing and uses the package-visible fields here (isFirstDraw, firstPattern, tipText,
 * resetText, gestureView, startFlag) as the shared state of that two-step flow, with lockIndicator
 * previewing the first drawing.
 */
package com.nornevel.fund;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bravario.activity.R;
import com.bravario.util.PreferenceUtil;
import com.nornevel.fund.widget.GestureLockView;
import com.nornevel.fund.widget.LockIndicator;

public class GestureEditActivity extends Activity implements View.OnClickListener {

	private TextView titleText, cancelText;
	 String startFlag;
	private LockIndicator lockIndicator;
	private FrameLayout container;
	TextView tipText,resetText;
	private String savedPattern = null;	
	GestureLockView gestureView;	
	boolean isFirstDraw = true;	
	String firstPattern = null;
	private String lastPattern = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gesture_edit);
		// Read once here; after saving, GestureEditCallback opens the main screen only when this
		// equals "1".
		startFlag = PreferenceUtil.readLcdUser(GestureEditActivity.this,"isStart");
		initViews();
		bindListeners();
	}

	private void initViews() {
		 titleText = (TextView) findViewById(R.id.text_title);
		 cancelText = (TextView) findViewById(R.id.text_cancel);
		 resetText = (TextView) findViewById(R.id.text_reset);
		 resetText.setClickable(false);
		lockIndicator = (LockIndicator) findViewById(R.id.lock_indicator);
		tipText = (TextView) findViewById(R.id.text_tip);
		container = (FrameLayout) findViewById(R.id.gesture_container);
		gestureView = new GestureLockView(this, false,"", new GestureEditCallback(this));	
		gestureView.setParentView(container);
		setPath("");
	}

	private void bindListeners() {		
		cancelText.setOnClickListener(this);
		resetText.setOnClickListener(this);
	}
	final void setPath(String pattern)
	{
		lockIndicator.setPath(pattern);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.text_cancel:
			finish();
			break;
		case R.id.text_reset:
			// firstPattern is left as is, but with isFirstDraw true the next valid drawing
			// overwrites it.
			isFirstDraw = true;
			setPath("");	
			tipText.setText(getString(R.string.set_gesture_pattern));
			break;
		}
	}

	final boolean isValidPattern(String pattern){
    	// A pattern of three characters, for example, is rejected; four or more pass.
    	return !TextUtils.isEmpty(pattern) && pattern.length() >= 4;
    }	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Runs however the screen ends, whether by saving, cancelling or being destroyed.
		PreferenceUtil.saveLcdUser(getApplicationContext(), "isStart","");
	}
}
