/*
 * First step of password recovery: the user enters a phone number, requests a code, then types the
 * code to continue. Requesting a code disables the button, queues the first CountdownHandler tick
 * one second later, and posts the phone with verify "2"; RetrievePasswordCodeCallback handles the
 * reply. Confirming compares the trimmed input with expectedCode. On a match, it passes the code
 * and phone to RetrievePasswordSteptwo and finishes this screen.
 */
package com.bravario.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.bravario.global.MyApplication;
import com.umeng.message.PushAgent;

public class RetrievePassword extends com.ab.activity.AbActivity implements View.OnClickListener {

	Context context;
	private com.ab.http.AbHttpUtil httpUtil = null;

	private EditText phoneEdit;
	private EditText codeEdit;
	
	TextView getCodeText;

	private String inputCode;
	/**
	 * Starts empty. While it stays empty, confirming with a non-empty code does nothing and shows
	 * no toast.
	 */
	String expectedCode = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_retrieve_password);
		MyApplication.getInstance().addActivity(this);
		PushAgent.getInstance(getApplicationContext()).onAppStart();
		context = this;
		initViews();
	}

	private void initViews() {
		phoneEdit = (EditText) findViewById(R.id.id_retrieve_password_new_password_et);
		codeEdit = (EditText) findViewById(R.id.id_retrieve_verity_et);
		getCodeText = (TextView) findViewById(R.id.id_retrieve_verity_tv);
		codeEdit.setText("");
		getCodeText.setOnClickListener(this);
		findViewById(R.id.id_retrieve_password_title_back).setOnClickListener(
				this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.id_retrieve_verity_tv:// 获取验证码btn
			String phone = phoneEdit.getText().toString().trim();
			if (phone.equals("")) {
				Toast.makeText(context, "手机号码不能为空", Toast.LENGTH_SHORT)
						.show();
			} else {
				// The tick is queued independently of the request, so the countdown runs whether
				// or not the request succeeds.
				Message message = countdownHandler.obtainMessage();
				countdownHandler.sendMessageDelayed(message, 1000);
				// Disabled so that a second tap cannot start another request and another countdown
				// chain.
				getCodeText.setEnabled(false);

				requestVerityCode(phone);
			}
			break;

		case R.id.id_retrieve_password_determine_tv:
			String userPhone = phoneEdit.getText().toString().trim();
			inputCode = codeEdit.getText().toString().trim();
			if (userPhone.equals("")) {
				Toast.makeText(context, "手机号码不能为空", Toast.LENGTH_SHORT)
						.show();
			} else if (inputCode.equals("")) {
				Toast.makeText(context, "验证码不能为空", Toast.LENGTH_SHORT).show();
			} else {
				// The comparison is exact on trimmed input. With expectedCode "123456", typing "
				// 123456 " matches and proceeds, while "12345" shows the incorrect-code toast.
				if (!expectedCode.equals("")) {
					if (inputCode.equals(expectedCode)) {
						Intent intent = new Intent(context,
								RetrievePasswordSteptwo.class);
						intent.putExtra("yanzheng", inputCode);
						intent.putExtra("userPhone", userPhone);
						startActivity(intent);
						// Finishing removes this step, so going back from step two does not return
						// here.
						finish();
					} else {
						Toast.makeText(context, "验证码不正确", Toast.LENGTH_SHORT)
								.show();
					}
				}
			}
			break;
		case R.id.id_retrieve_password_title_back:
			finish();
			break;
		default:
			break;
		}
	};

	private void requestVerityCode(String userName) {
		httpUtil = com.ab.http.AbHttpUtil.getInstance(this);
		httpUtil.setTimeout(10000);
		com.ab.http.AbRequestParams params = new com.ab.http.AbRequestParams();
		params.put("user_name", userName);
		params.put("verify", "2");
		httpUtil.post("http://m.points-mall.example/gameuser/verification", params,
				new RetrievePasswordCodeCallback(this));
	}

	/**
	 * Initial countdown value. countdownHandler is built during construction with this activity,
	 * so it can read this field.
	 */
	int countdown = 60;
	Handler countdownHandler = new CountdownHandler(this);

	@Override
	protected void onDestroy() {
		super.onDestroy();
		MyApplication.getInstance().finishActivity(this);
	}
}
