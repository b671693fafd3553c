/*
 * Restores saved credentials into the fields, checks the input on the login tap, and posts it with
 * the token, handing the reply to LoginResponseHandler. onLoginSuccess writes the user's name,
 * password, uid and integral to the stored user and closes the screen. Back closes it too, while
 * register and forgot-password open new screens on top, so returning from them comes back here.
 */
package com.bravario.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.json.JSONException;
import org.json.JSONObject;

import com.ab.activity.AbActivity;
import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.util.AbToastUtil;
import com.bravario.activity.newproperty.NewRegisterAct;
import com.bravario.util.DialogUtil;
import com.bravario.util.EditTextHelper;
import com.bravario.util.PreferenceUtil;
import com.bravario.util.ToastUtil;
import com.bravario.util.Validator;
import com.bravario.wedget.CustomDialog;
import com.umeng.analytics.MobclickAgent;

/**
 * Stand-alone login screen (layout act_login_new with its back arrow), started where a job needs a
 * logged-in user. It logs in as the account tab's FrgLogin does and, once logged in, finishes so the
 * calling screen shows again and reloads the user's state.
 */
public class LoginAct extends AbActivity implements View.OnClickListener {

	/**
	 * Filled by ButterKnife.bind in onCreate; null before that call.
	 */
	@Bind(R.id.id_login_password_tv)
	EditText passwordEt;

	@Bind(R.id.id_shop_sliderfilter_btn)
	ImageView passwordToggleBtn;

	/**
	 * Looked up by hand, unlike the bound fields.
	 */
	private EditText usernameEt;

	CustomDialog loadingDialog;

	/** true while the password is masked */
	boolean passwordMasked = true;

	/**
	 * Trimmed input from the latest login attempt. onLoginSuccess stores these values, not the
	 * live field text, so edits made while the request is pending are not saved.
	 */
	String username;
	String password;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_login_new);
		// Must follow setContentView, since bind looks the views up in the layout, and must
		// precede the use of passwordEt below.
		ButterKnife.bind(this);
		loadingDialog = DialogUtil.createLoadingDialog(this);

		usernameEt = (EditText) findViewById(R.id.id_login_username_tv);
		findViewById(R.id.id_login_login_tv).setOnClickListener(this);
		// Starts masked, matching passwordMasked = true.
		passwordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
		passwordToggleBtn.setOnClickListener(new LoginPasswordToggleListener(this));
		EditTextHelper.bindDualClearIcon(usernameEt, passwordEt,
				(ImageView) findViewById(R.id.id_login_cancel));
		EditTextHelper.bindClearIcon(passwordEt, (ImageView) findViewById(R.id.id_login_pwdcancel));

		// 恢复登录信息
		String name = PreferenceUtil.readLcdUser(this, "UserName");
		String pass = PreferenceUtil.readLcdUser(this, "PassWord");
		// The saved pair is filled in only when both the name and the password are non-empty.
		if (!name.equals("") && !pass.equals("")) {
			usernameEt.setText(name);
			passwordEt.setText(pass);
		}
	}

	@Override
	public void onClick(View v) {
		// Only the login button is registered with this listener, so every call is a login tap.
		login();
	}

	private void login() {
		// Trimming means input made only of spaces counts as empty.
		username = usernameEt.getText().toString().trim();
		password = passwordEt.getText().toString().trim();
		if (username.equals("")) {
			AbToastUtil.showToast(this, "请输入正确的手机号");
		} else if (password.equals("")) {
			AbToastUtil.showToast(this, "请输入正确的密码");
		} else if (password.length() < 6) {
			ToastUtil.showToast("密码长度为6-20位，请重新输入");
		} else {
			AbHttpUtil httpClient = AbHttpUtil.getInstance(this);
			httpClient.setTimeout(10000);
			AbRequestParams params = new AbRequestParams();
			params.put("user_name", username);
			params.put("user_pass", password);
			// Validator.key is sent as the token with every login request.
			params.put("token", Validator.key);
			httpClient.post("https://m.lendingapp.example/gameuser/login_do", params,
					new LoginResponseHandler(this));
		}
	}

	/**
	 * 登录成功: stores the user as FrgLogin does and returns to the calling screen.
	 */
	void onLoginSuccess(JSONObject data, JSONObject root) throws JSONException {
		PreferenceUtil.saveLcdUser(this, "UserName", username);
		PreferenceUtil.saveLcdUser(this, "PassWord", password);
		PreferenceUtil.saveLcdUser(this, "UserID", data.getString("uid"));
		// Each getString throws JSONException on a missing key. Writes already made stay, but
		// later ones are skipped, so a reply without integral leaves the name, password and uid
		// saved.
		MobclickAgent.onProfileSignIn(data.getString("uid"));
		PreferenceUtil.saveLcdUser(this, "UserIntegral", root.getString("integral"));
		// ISFIRST is set to 1 on every successful login.
		PreferenceUtil.saveLcdUser(this, "ISFIRST", "1");
		// Finishing returns to whichever screen started this one.
		finish();
	}

	@OnClick(R.id.id_login_title_back)
	void goBack(View view) {
		finish();
	}

	@OnClick(R.id.id_login_title_regist_tv)
	void regist(View view) {
		startActivity(new Intent(this, NewRegisterAct.class));
	}

	@OnClick(R.id.id_login_forget_tv)
	void forget(View view) {
		startActivity(new Intent(this, RetrievePassword.class));
	}

}
