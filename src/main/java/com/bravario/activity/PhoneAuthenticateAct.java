/*
 * Shows the stored phone number with its middle digits masked, plus a back button that closes the
 * screen. initViews reads UserName and formats it once, when the activity is created.
 */
package com.bravario.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ab.activity.AbActivity;
import com.bravario.global.MyApplication;
import com.bravario.util.PreferenceUtil;

public class PhoneAuthenticateAct extends AbActivity implements View.OnClickListener {
	private Intent intent = null;
	private TextView phoneText = null;
	private String phone = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_phone_authenticate);
		MyApplication.getInstance().addActivity(this);
		initViews();
	}

	private void initViews() {
		phoneText = (TextView) findViewById(R.id.id_account_authenticate_rlyt1_tv);
		phone = PreferenceUtil.readLcdUser(mContext, "UserName");
		// Keeps characters 0 to 2 and 7 to 10 and puts four asterisks in place of 3 to 6, so the
		// result is always 11 characters and anything past index 10 is dropped. A UserName shorter
		// than 11 characters makes substring throw.
		phone = phone.substring(0, 3) + "****" + phone.substring(7, 11);
		phoneText.setText(phone);
		findViewById(R.id.id_act_phone_authenticate_back)
				.setOnClickListener(PhoneAuthenticateAct.this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		MyApplication.getInstance().finishActivity(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onClick(View view) {
		// Only the back button is given this listener, so the switch needs just one case.
		switch (view.getId()) {
			case R.id.id_act_phone_authenticate_back:
				finish();
				break;
		}
	}
}
