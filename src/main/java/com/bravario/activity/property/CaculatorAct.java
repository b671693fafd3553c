/*
 * Income calculator screen. It shows the rate and duration passed in the launching intent and
 * attaches a CaculatorTextWatcher to the amount field. The watcher and back listener get this
 * activity and can reach its package-visible rate, duration, amountText and earningsView fields.
 * The screen adds itself to the application's activity list on create and removes itself on
 * destroy.
 */
package com.bravario.activity.property;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.bravario.activity.R;
import com.bravario.global.MyApplication;

/**
 * Income calculator screen for invested projects.
 */
public class CaculatorAct extends com.ab.activity.AbActivity implements View.OnClickListener {
	private EditText amountInput;
	TextView earningsView;
	String rate;
	String duration;
	String amountText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_property_calculator);
		//把当前类加入Activity集合，方便退出
		MyApplication.getInstance().addActivity(this);

		initViews();
	}

	private void initViews() {
		ImageButton backButton = (ImageButton)findViewById(R.id.caculator_icon);
		TextView rateView = (TextView)findViewById(R.id.year_reate);
		TextView durationView = (TextView)findViewById(R.id.duration);
		earningsView = (TextView)findViewById(R.id.caculator_shouyi);
		amountInput = (EditText)findViewById(R.id.caculator_input_money);

		// Get data transferred from the parent Activity
		Intent intent = getIntent();
		// getStringExtra returns null when an extra is absent, and setText with null leaves the
		// view empty.
		rate = intent.getStringExtra("borrow_interest_rate");
		duration = intent.getStringExtra("borrow_duration");

		// Display the rate and duration data passed from the parent Activity
		durationView.setText(duration);
		rateView.setText(rate);

		// Returns to the previous page
		backButton.setOnClickListener(new CaculatorBackClickListener(this));
		// Watches for changes in the input box contents
		amountInput.addTextChangedListener(new CaculatorTextWatcher(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		MyApplication.getInstance().finishActivity(this);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Any touch that reaches the activity hides the amount field's cursor. The event is then
		// handled as usual.
		amountInput.setCursorVisible(false);
		return super.onTouchEvent(event);
	}

	@Override
	public void onClick(View v) {
		// initViews gives the back icon a CaculatorBackClickListener, not this activity. This case
		// runs only where this activity is registered as the click listener.
		switch(v.getId()){
			case R.id.caculator_icon:
				finish();
				break;
		}
	}
}
