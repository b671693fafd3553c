/*
 * Collects a real name and an identity card number and submits them for certification. onCreate
 * builds the loading dialog and reads the caller's flags. onClick requires both fields to be
 * non-empty, then submitCertification posts them with the stored user id and Validator.key, and
 * RealNameVerifyCallback handles the reply. bindAccount sends a separate binding request whose
 * callback receives the given name. Both requests take the shared AbHttpUtil instance and set its
 * timeout before posting.
 */
package com.bravario.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.bravario.global.MyApplication;
import com.bravario.util.DialogUtil;
import com.bravario.util.EditTextHelper;
import com.bravario.util.PreferenceUtil;
import com.bravario.util.Validator;
import com.bravario.wedget.CustomDialog;

public class RealNameAuthenticateAct extends com.ab.activity.AbActivity implements View.OnClickListener {

	CustomDialog loadingDialog;
	Context context;
	Intent intent = null;
	EditText nameEdit = null;
	private EditText numberEdit = null;
	boolean needPay, isWithdraw;
	private com.ab.http.AbHttpUtil httpUtil = null;
	private boolean realName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_realname_authenticate);
		MyApplication.getInstance().addActivity(this);
		context = this;
		loadingDialog = DialogUtil.createLoadingDialog(this);

		initViews();
	}

	private void initViews() {
		intent = this.getIntent();

		try {
			// Each flag is false when the caller did not supply that extra.
			realName = intent.getBooleanExtra("isRealName", false);

			isWithdraw = intent.getBooleanExtra("isTiXian", false);
			needPay = intent.getBooleanExtra("isNeedPay", false);
		} catch (Exception e) {
			e.printStackTrace();
		}

		nameEdit = (EditText) findViewById(R.id.new_shiming_renzheng_name);
		numberEdit = (EditText) findViewById(R.id.new_shiming_renzheng_number);

		ImageView nameClear = (ImageView) findViewById(R.id.new_shiming_cancel1);
		ImageView numberClear = (ImageView) findViewById(R.id.new_shiming_cancel2);
		EditTextHelper.bindClearIcon(nameEdit, nameClear);
		EditTextHelper.bindClearIcon(numberEdit, numberClear);
		// The back view gets a dedicated listener that receives this activity, even though onClick
		// also has a case for the same id.
		findViewById(R.id.new_shiming_back).setOnClickListener(
				new RealNameBackClickListener(this));
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		MyApplication.getInstance().finishActivity(this);
        // The dialog is dismissed only when the activity is really finishing, not when it is
        // destroyed and recreated.
        if (isFinishing()) {
            loadingDialog.dismiss();
        }
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.id_login_login_tv:
			// The text is trimmed first, so whitespace-only input counts as empty. Each missing
			// field shows its own toast and stops the submit.
			if (nameEdit.getText().toString().trim().equals("")) {
				com.ab.util.AbToastUtil.showToast(mContext, "请输入姓名");
				break;
			}
			if (numberEdit.getText().toString().trim().equals("")) {
				com.ab.util.AbToastUtil.showToast(mContext, "请输入身份证号");
				break;
			}
			submitCertification();
			break;
		case R.id.new_shiming_back:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Posts only the stored user id and Validator.key. The name argument is not sent and is passed
	 * to RealNameSubmitCallback together with this activity.
	 */
	final void bindAccount(String name) {
		httpUtil = com.ab.http.AbHttpUtil.getInstance(this);
		httpUtil.setTimeout(10000);
		com.ab.http.AbRequestParams params = new com.ab.http.AbRequestParams();
		params.put("uid", PreferenceUtil.readUserValue(mContext, "UserID"));
		params.put("token", Validator.key);
		httpUtil.post("http://m.points-mall.example/gamesina/binding", params,
				new RealNameSubmitCallback(this, name));
	}

	private void submitCertification() {
		httpUtil = com.ab.http.AbHttpUtil.getInstance(this);
		httpUtil.setTimeout(10000);
		com.ab.http.AbRequestParams params = new com.ab.http.AbRequestParams();
		// The user id is trimmed here, while bindAccount sends it untrimmed. Both entered fields
		// are trimmed as well.
		params.put("id", PreferenceUtil.readUserValue(mContext, "UserID").trim());
		params.put("real_name", nameEdit.getText().toString().trim());
		params.put("idcard", numberEdit.getText().toString().trim());
		params.put("token", Validator.key);
		httpUtil.post("https://m.points-mall.example/gamemember/certification", params,
				new RealNameVerifyCallback(this));
	}

}
