/*
 * Second step of password recovery. It receives the phone number and verified code from the first
 * step, asks for the new password twice, and submits it. StepTwoSubmitListener on the confirm view
 * and StepTwoBackListener on the back view are both built with this activity. submitNewPassword
 * posts phone, code, password and Validator.key, and ResetPasswordCallback receives the outcome
 * along with the password. The loading dialog is created in onCreate and dismissed when the
 * activity finishes.
 */
package com.bravario.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravario.global.MyApplication;
import com.bravario.util.DialogUtil;
import com.bravario.util.Validator;
import com.bravario.wedget.CustomDialog;
import com.umeng.message.PushAgent;

public class RetrievePasswordSteptwo extends com.ab.activity.AbActivity implements View.OnClickListener {

	CustomDialog loadingDialog;
	Context context;
	String userPhone;
	private String verifyCode;
	EditText newPasswordEdit, confirmEdit;

	private com.ab.http.AbHttpUtil httpUtil = null;
	private Intent intent = null;
	private TextView confirmButton;
	private ImageView backButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_retrieve_password_step2);
		MyApplication.getInstance().addActivity(this);
		PushAgent.getInstance(getApplicationContext()).onAppStart();
		context = this;

		Intent intent = this.getIntent();
		userPhone = intent.getStringExtra("userPhone");
		// These keys must match the extras that RetrievePassword puts: "userPhone" and "yanzheng".
		verifyCode = intent.getStringExtra("yanzheng");

		// Created before initViews, so the dialog exists before any listener can run.
		loadingDialog = DialogUtil.createLoadingDialog(this);
		initViews();
	}

	private void initViews() {
		newPasswordEdit = (EditText) findViewById(R.id.new_password2);
		confirmEdit = (EditText) findViewById(R.id.new_passwrod_queren);

		backButton = (ImageView) findViewById(R.id.reset_password_back);
		backButton.setOnClickListener(new StepTwoBackListener(this));

		confirmButton = (TextView) findViewById(R.id.queren);
		confirmButton.setOnClickListener(new StepTwoSubmitListener(this));
	}

	/**
	 * Uses userPhone and verifyCode from onCreate, so it must not run before onCreate has read
	 * them. The same password is both posted and handed to the callback.
	 */
	final void submitNewPassword(String password) {
		httpUtil = com.ab.http.AbHttpUtil.getInstance(this);
		httpUtil.setTimeout(10000);
		com.ab.http.AbRequestParams params = new com.ab.http.AbRequestParams();
		params.put("user_name", userPhone);
		params.put("verify", verifyCode);
		params.put("user_pass", password);
		params.put("token", Validator.key);
		httpUtil.post("https://m.points-mall.example/gameuser/upd_do", params,
				new ResetPasswordCallback(this, password));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		MyApplication.getInstance().finishActivity(this);
		// Dismissed only when the activity is finishing, not on recreation.
		if (isFinishing()) {
			loadingDialog.dismiss();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.reset_password_back:
			finish();
			break;
		default:
			break;
		}

	}
}
