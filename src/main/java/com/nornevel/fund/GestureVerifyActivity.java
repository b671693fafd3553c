/*
 * Screen that checks the saved gesture pattern before going on. The pattern stored under "Guest"
 * is given to GestureLockView together with true, where the edit screen passes false and an empty
 * string, and VerifyLockCallback acts on the result. isChange decides whether the close and
 * phone-reset views appear and where a success leads. The forgot link opens a dialog whose
 * watcher, confirm and cancel listeners share inputPassword and the dialog with this activity.
 */
package com.nornevel.fund;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravario.activity.R;
import com.bravario.util.PreferenceUtil;
import com.bravario.wedget.CustomDialog;
import com.nornevel.fund.widget.GestureLockView;

public class GestureVerifyActivity extends Activity implements View.OnClickListener {

	private RelativeLayout topLayout;

	private TextView titleText, cancelText, phoneText;

	private ImageView logo;

	TextView tipText;

	private FrameLayout container;

	private TextView forgetText;

	private String phone;

	GestureLockView gestureView;

	private String guestName;

	boolean isChange; // 是否修改手势密码

	private int intentCode;

	/**
	 * Used by VerifyLockCallback to build its intent.
	 */
	Context context;

	private long lastTick = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gesture_verify);
		guestName = PreferenceUtil.getGuestValue(getApplicationContext(),
				"Guest");
		context = this;
		readIntent();
		initViews();
		bindListeners();
	}

	private void readIntent() {
		// Defaults to false, so without the extra a success leads to the main screen instead of
		// gesture editing.
		isChange = getIntent().getBooleanExtra("isChange", false);
		phone = getIntent().getStringExtra("PARAM_PHONE_NUMBER");
		intentCode = getIntent().getIntExtra("PARAM_INTENT_CODE", 0);
	}

	private void initViews() {
		
		TextView closeView = (TextView) findViewById(R.id.close);
		TextView phoneRestView = (TextView) findViewById(R.id.text_phone_rest);
		// Only the change flow can be closed without verifying.
		if (isChange) {
			phoneRestView.setVisibility(View.VISIBLE);
			closeView.setVisibility(View.VISIBLE);
			closeView.setOnClickListener(new CloseClickListener(this));
		} else {			
			phoneRestView.setVisibility(View.GONE);
			closeView.setVisibility(View.GONE);
		}

		topLayout = (RelativeLayout) findViewById(R.id.top_layout);
		titleText = (TextView) findViewById(R.id.text_title);
		cancelText = (TextView) findViewById(R.id.text_cancel);
		logo = (ImageView) findViewById(R.id.user_logo);
		phoneText = (TextView) findViewById(R.id.text_phone_number);
		phoneText.setText(maskPhone(PreferenceUtil.readLcdUser(context, "UserName")));
		tipText = (TextView) findViewById(R.id.text_tip);
		container = (FrameLayout) findViewById(R.id.gesture_container);
		forgetText = (TextView) findViewById(R.id.text_forget_gesture);

		gestureView = new GestureLockView(this, true, guestName,
				new VerifyLockCallback(this));
		gestureView.setParentView(container);
	}

	private void bindListeners() {
		cancelText.setOnClickListener(this);
		forgetText.setOnClickListener(this);
	}

	private String maskPhone(String phone){
		// Keeps the first three characters and those at 7 to 10 and stars the middle:
		// "01234567890" becomes "012****7890". Longer input is cut to 11 characters, and empty or
		// shorter input gives an empty string.
		return TextUtils.isEmpty(phone)||phone.length() < 11 ? "" : phone.subSequence(0, 3)+"****"+phone.subSequence(7, 11);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.text_cancel:
			finish();
			break;
		case R.id.text_forget_gesture:
			showForgetDialog();
			break;
		}
	}	

	/**
	 * Set to the trimmed text by PasswordTextWatcher on each change; null until the dialog field
	 * is first edited.
	 */
	String inputPassword;

	private void showKeyboardDelayed(final EditText editText) {
		// The request runs on the UI thread 300 ms later, after showForgetDialog has already
		// called dialog.show().
		editText.postDelayed(new PasswordFocusTask(this, editText), 300);
	}

	@SuppressWarnings("deprecation")
	private void showForgetDialog() {
		final View view = View.inflate(context, R.layout.customdialog, null);
		final CustomDialog dialog = new CustomDialog(context, view,
				R.style.mystyle);
		final TextView title = (TextView) view.findViewById(R.id.guest_title);
		final TextView msg = (TextView) view.findViewById(R.id.guest_message);
		final EditText editText = (EditText) view
				.findViewById(R.id.guest_edittext);
		// Masks the characters on screen; the watcher still receives the plain text.
		editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
		showKeyboardDelayed(editText);
		editText.addTextChangedListener(new PasswordTextWatcher(this));
		final Button cancel = (Button) view
				.findViewById(R.id.guest_cancel_btn);
		final Button confirm = (Button) view
				.findViewById(R.id.guest_confirm_btn);
		title.setText("云帆金服");
		String name = PreferenceUtil.readLcdUser(context,"UserName");
		msg.setText(maskPhone(name));
		cancel.setOnClickListener(new DialogCancelListener(this, dialog));
		confirm.setOnClickListener(new DialogConfirmListener(this, dialog));
		dialog.show();
	}

}
