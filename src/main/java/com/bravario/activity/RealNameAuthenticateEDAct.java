/*
 * Displays an identity that has already been certified. The real name and ID card number arrive as
 * the "real_name" and "idcard" extras and are copied into two text views. The back view is wired
 * to RealNameDoneBackListener with this activity, and the activity registers with MyApplication on
 * create and is removed again on destroy.
 */
package com.bravario.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.bravario.global.MyApplication;

public class RealNameAuthenticateEDAct extends com.ab.activity.AbActivity {

	private Intent intent = null;
	private TextView realNameText = null;
	private TextView idCardText = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_realname_authenticate_ed);
		MyApplication.getInstance().addActivity(this);
		initViews();
	}

	private void initViews() {
		intent = this.getIntent();
		realNameText = (TextView) findViewById(R.id.id_realname_authenticate_ed_rlyt1_tv);
		// A missing extra gives null, which the TextView shows as empty text.
		realNameText.setText(intent.getStringExtra("real_name"));
		idCardText = (TextView) findViewById(R.id.id_realname_authenticate_ed_rlyt2_tv);
		idCardText.setText(intent.getStringExtra("idcard"));
		findViewById(R.id.id_act_realname_authenticate_ed_back)
				.setOnClickListener(new RealNameDoneBackListener(this));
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

}
