/*
 * Shows the login form. onCreateView inflates the layout and binds the back view and two link
 * handlers through ButterKnife. initViews then finds the inputs, masks the password, and wires the
 * login button, the visibility toggle and the clear icons. Each onStart refills both inputs from
 * saved preferences. login checks the trimmed inputs and, if they pass, posts them with a token,
 * handing the reply to LoginCallback.
 */
package com.bravario.activity.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravario.activity.R;
import com.bravario.activity.RetrievePassword;
import com.bravario.activity.newproperty.NewRegisterAct;
import com.bravario.util.DialogUtil;
import com.bravario.util.EditTextHelper;
import com.bravario.util.PreferenceUtil;
import com.bravario.util.ToastUtil;
import com.bravario.util.Validator;
import com.bravario.wedget.CustomDialog;
import com.umeng.analytics.MobclickAgent;

public class FrgLogin extends Fragment implements View.OnClickListener {
	private View rootView;
	private Intent loginIntent;
	private ImageView clearUsernameButton, clearPasswordButton;
	private TextView loginButton;
	@Bind(R.id.id_login_title_back) ImageView back;
	
	CustomDialog loadingDialog;
	
	ImageView passwordToggle = null;
	private com.ab.http.AbHttpUtil httpClient = null;

	private EditText usernameInput = null; // 用戶名
	EditText passwordInput = null; // 密码
	
	String username=null;
	String password=null;
	
	/**
	 * True matches the masking applied to passwordInput in initViews.
	 */
	boolean passwordHidden = true; // 密码可见性

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView=inflater.inflate(R.layout.act_login_new, container,false);
		ButterKnife.bind(this,rootView);
		MobclickAgent.onProfileSignIn("example_id");
		loadingDialog = DialogUtil.createLoadingDialog(getActivity());
		initViews();
		return rootView;
	}

	private void initViews() {
		// back is only set once ButterKnife.bind has run in onCreateView, so initViews must be
		// called after bind.
		back.setVisibility(View.GONE);
		
		usernameInput = (EditText) rootView.findViewById(R.id.id_login_username_tv);
		loginButton = (TextView) rootView.findViewById(R.id.id_login_login_tv);
		loginButton.setOnClickListener(new LoginClickListener(this));

		passwordInput = (EditText) rootView
				.findViewById(R.id.id_login_password_tv);
		// The password starts masked; passwordToggle's listener is given this fragment to change
		// that.
		passwordInput.setTransformationMethod(PasswordTransformationMethod
				.getInstance());
		passwordToggle = (ImageView) rootView
				.findViewById(R.id.id_shop_sliderfilter_btn);
		clearUsernameButton = (ImageView) rootView
				.findViewById(R.id.id_login_cancel);
		clearPasswordButton = (ImageView) rootView
				.findViewById(R.id.id_login_pwdcancel);
		passwordToggle.setOnClickListener(new PasswordToggleListener(this));
		EditTextHelper.bindDualClearIcon(usernameInput, passwordInput,
				clearUsernameButton);
		EditTextHelper.bindClearIcon(passwordInput, clearPasswordButton);
	}

	@Override
	public void onStart() {
		super.onStart();
		restoreCredentials();
	}

	@Override
	public void onClick(View v) {
		
	}

	// 恢复登录信息
	private void restoreCredentials() {
		String name = PreferenceUtil.readLcdUser(getActivity(), "UserName");
		String pass = PreferenceUtil.readLcdUser(getActivity(), "PassWord");
		// Inputs are filled only when both the saved name and the saved password are non-empty;
		// otherwise whatever the fields already hold is kept.
		if (!name.equals("")&&!pass.equals("")) {
			usernameInput.setText(name);
			passwordInput.setText(pass);
		}
	}

	@OnClick(R.id.id_login_title_regist_tv)
	void regist(View view){
		loginIntent = new Intent(getActivity(), NewRegisterAct.class);
		startActivity(loginIntent);
	}
	
	@OnClick(R.id.id_login_forget_tv)
	void forget(View view){
		loginIntent = new Intent(getActivity(), RetrievePassword.class);
		startActivity(loginIntent);
	}
	
	public void login(){
		httpClient = com.ab.http.AbHttpUtil.getInstance(getActivity());
		httpClient.setTimeout(10000);
		// Validation uses the trimmed text and stops at the first failure: empty name, then empty
		// password, then a password shorter than 6. For example, " 12345 " trims to 5 characters
		// and is rejected. Only the minimum length is checked here.
		username=usernameInput.getText().toString().trim();
		password=passwordInput.getText().toString().trim();
		if(username.equals("")){
		com.ab.util.AbToastUtil.showToast(getActivity(), "请输入正确的手机号");			
		}
		else if(password.equals("")){
		com.ab.util.AbToastUtil.showToast(getActivity(), "请输入正确的密码");			
		}else if(password.length()<6){
			ToastUtil.showToast("密码长度为6-20位，请重新输入");	
		}
		else{
		com.ab.http.AbRequestParams params = new com.ab.http.AbRequestParams();
		params.put("user_name", username);
		params.put("user_pass", password);
		params.put("token", Validator.key);
		httpClient.post("https://m.lendingapp.example/gameuser/login_do", params, new LoginCallback(this));
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// The loading dialog is dismissed only when the host activity itself is finishing, not
		// when just this fragment is destroyed.
		if(getActivity().isFinishing()){
			loadingDialog.dismiss();
		}
	}

}
