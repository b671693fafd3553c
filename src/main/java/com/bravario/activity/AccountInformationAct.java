/*
 * Account settings screen: it shows real-name and bank-card status, switches the gesture password,
 * and routes to the verification, bank card and gesture screens. onStart posts a real-name status
 * request every time the screen becomes visible, then reads stored preferences to label real-name
 * status and to show or hide the reset-gesture row. The fetch methods post the user id and pass
 * the reply to callback classes that hold this activity. Those callbacks can reach the
 * package-private fields such as hasBankCard, bankName, realName and the load-failed flags, which
 * onClick reads. Some clicks go to onClick and others to small listener classes constructed with
 * this activity.
 */
package com.bravario.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.bravario.activity.newaccount.NewAddBankCardSecAct;
import com.bravario.global.MyApplication;
import com.bravario.util.DialogUtil;
import com.bravario.util.PreferenceUtil;
import com.bravario.util.ToastUtil;
import com.bravario.util.Validator;
import com.bravario.wedget.CustomDialog;
import com.nornevel.fund.GestureVerifyActivity;

import java.util.Timer;

public class AccountInformationAct extends com.ab.activity.AbActivity implements OnClickListener {
	private RelativeLayout accountGuestLayout;
	/**
	 * 重置手势密码布局
	 */
	RelativeLayout restGuestLayout;
	/**
	 * 手势密码开关
	 */
	ToggleButton guestToggle;

	/**
	 * Shared by every onClick branch; each branch overwrites it before starting an activity.
	 */
	Intent intent = null;

	private com.ab.http.AbHttpUtil httpClient = null;

	Context context;

	CustomDialog loadingDialog;

	/**
	 * Prompt shown when the bank row is tapped and no XingMing value is stored; built once by
	 * initShimingDialog.
	 */
	CustomDialog shimingDialog;

	TextView realNameStatusText = null;

	TextView bankStatusText = null;

	String bankName;

	String enteredPassword;

	String bankWholeNum;

	String bankCardId;

	String realNameCode = null;

	String idCard = null;

	String realName = null;

	/**
	 * Read by the bank row click: true opens AccountBankInfoAct with bankName and bankWholeNum,
	 * false opens NewAddBankCardSecAct.
	 */
	boolean hasBankCard = false;

	/**
	 * While true, tapping the bank row only shows a retry toast; realNameLoadFailed does the same
	 * for the real-name row.
	 */
	boolean bankLoadFailed = false;

	boolean realNameLoadFailed = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_account_information);
		MyApplication.getInstance().addActivity(this);

		context = this;
		// context must be set before initShimingDialog, which inflates its layout with context.
		// Both dialogs exist before any click can reach onDestroy's dismiss calls.
		loadingDialog = DialogUtil.createLoadingDialog(this);
		initShimingDialog();
		initViews();

	}

	/**
	 * Posts only the user id with a 10000 ms timeout; AccountBankStatusCallback receives this
	 * activity to act on the reply.
	 */
	final void fetchBankInfo() {
		httpClient = com.ab.http.AbHttpUtil.getInstance(this);
		httpClient.setTimeout(10000);

		com.ab.http.AbRequestParams params = new com.ab.http.AbRequestParams();
		params.put("uid", PreferenceUtil.readLcdUser(mContext, "UserID"));

		String serviceUrl = "http://m.lendingdemo.example/gamemember/bank";

		httpClient.post(serviceUrl, params,
				new AccountBankStatusCallback(this));
	}

	private void fetchRealNameStatus() {
		httpClient = com.ab.http.AbHttpUtil.getInstance(this);
		httpClient.setTimeout(10000);

		com.ab.http.AbRequestParams params = new com.ab.http.AbRequestParams();
		params.put("uid", PreferenceUtil.readLcdUser(mContext, "UserID"));

		String serviceUrl = "http://m.lendingdemo.example/gamemember/shiming";

		httpClient.post(serviceUrl, params,
				new AccountRealNameCallback(this));
	}

	private void initViews() {
		restGuestLayout = (RelativeLayout) findViewById(R.id.rest_guest);
		restGuestLayout.setOnClickListener(this);

		accountGuestLayout = (RelativeLayout) findViewById(R.id.account_guest);
		accountGuestLayout.setOnClickListener(this);

		realNameStatusText = (TextView) findViewById(R.id.id_account_information_title_rlyt2_tv);

		bankStatusText = (TextView) findViewById(R.id.id_account_information_title_rlyt3_tv);

		guestToggle = (ToggleButton) findViewById(R.id.toggleButton);
		// This replaces the listener set on accountGuestLayout just above, so a tap there goes to
		// EmptyClickListener and not to onClick.
		accountGuestLayout.setOnClickListener(new EmptyClickListener(this));

		guestToggle.setOnClickListener(new GestureToggleClickListener(this));

		// The back button is handled by AccountFinishClickListener, not by onClick's back case.
		findViewById(R.id.id_account_information_title_back)
				.setOnClickListener(new AccountFinishClickListener(this));

	}

	private void showKeyboardLater(EditText editText) {
		// ShowKeyboardTask runs 300 ms later on the Timer's own background thread, after
		// showGuestDialog has called dialog.show.
		new Timer().schedule(new ShowKeyboardTask(this, editText), 300);
	}

	/**
	 * Builds a masked password prompt: typed text goes to AccountPasswordWatcher, cancel to
	 * DismissDialogClickListener, confirm to ConfirmGestureCloseClickListener.
	 */
	final void showGuestDialog() {
		View outerView = View.inflate(context, R.layout.customdialog, null);
		final CustomDialog dialog = new CustomDialog(context, outerView,
				R.style.mystyle);

		TextView title = (TextView) outerView.findViewById(R.id.guest_title);
		TextView message = (TextView) outerView
				.findViewById(R.id.guest_message);
		EditText edittext = (EditText) outerView
				.findViewById(R.id.guest_edittext);
		edittext.setTransformationMethod(PasswordTransformationMethod
				.getInstance());

		showKeyboardLater(edittext);

		edittext.addTextChangedListener(new AccountPasswordWatcher(this));

		Button cancelBtn = (Button) outerView
				.findViewById(R.id.guest_cancel_btn);
		Button confirmBtn = (Button) outerView
				.findViewById(R.id.guest_confirm_btn);

		title.setText("示例金融");

		String decrypted = PreferenceUtil.readLcdUser(mContext, "UserName");

		// Masks the stored user name as its first three characters, then ****, then characters 7
		// to 10; for 12345678901 it shows 123****8901. A value shorter than 11 characters makes
		// substring throw StringIndexOutOfBoundsException.
		String prefix = decrypted.substring(0, 3);

		String suffix = decrypted.substring(7, 11);

		message.setText(prefix + "****" + suffix);

		cancelBtn.setOnClickListener(new DismissDialogClickListener(this, dialog));
		confirmBtn.setOnClickListener(new ConfirmGestureCloseClickListener(
				this, dialog));
		dialog.show();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Refetched on every start, so coming back from the verification or bind screens requests
		// the status again.
		fetchRealNameStatus();

		String currentRealName = PreferenceUtil.readLcdUser(mContext,
				"real_name");

		// Only the verified text is set here; an empty stored value leaves the label as it was.
		if (!currentRealName.equals("")) {
			realNameStatusText.setText("已认证");
		}

		String gesturevalue = PreferenceUtil.getGuestValue(mContext, "Guest");
		// An empty stored gesture value means no gesture is set: the reset row is hidden and the
		// toggle unchecked.
		if (gesturevalue.equals("")) {
			restGuestLayout.setVisibility(View.GONE);
			guestToggle.setChecked(false);
		} else {
			restGuestLayout.setVisibility(View.VISIBLE);
			guestToggle.setChecked(true);
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		MyApplication.getInstance().finishActivity(this);

		// The dialogs are dismissed only when the activity is really finishing, not when it is
		// destroyed for a configuration change.
		if (isFinishing()) {
			shimingDialog.dismiss();
			loadingDialog.dismiss();
		}

	}

	@Override
	public void onClick(View v) {
		String decrypted = null;
		switch (v.getId()) {
		case R.id.id_account_information_title_back:
			finish();
			break;
		case R.id.id_account_information_title_rlyt1:
			intent = new Intent(AccountInformationAct.this,
					PhoneAuthenticateAct.class);
			startActivity(intent);
			break;
		case R.id.id_account_information_title_rlyt2:
			if (realNameLoadFailed) {
				ToastUtil.showToast("请刷新重试");
			} else {
				decrypted = PreferenceUtil.readLcdUser(mContext, "XingMing");

				// A stored XingMing value means the user is verified: the details screen gets
				// idCard and realName; otherwise the verification form opens with isRealName true
				// and isNeedPay false.
				if (!Validator.isEmpty(decrypted)) {
					intent = new Intent(AccountInformationAct.this,
							RealNameAuthenticateEDAct.class);

					intent.putExtra("idcard", idCard);

					intent.putExtra("real_name", realName);

					startActivity(intent);
				} else {
					intent = new Intent(AccountInformationAct.this,
							RealNameAuthenticateAct.class);

					intent.putExtra("isRealName", true);
					intent.putExtra("isNeedPay", false);

					startActivity(intent);
				}

			}

			break;
		case R.id.id_account_information_title_rlyt3:
			if (bankLoadFailed) {
				ToastUtil.showToast("请刷新重试");
			} else {
				// 没有实名首先进行实名
				if (PreferenceUtil.readLcdUser(mContext, "XingMing").equals(
						"")) {
					shimingDialog.show();
				} else {
					if (hasBankCard) {
						// 查看银行卡
						intent = new Intent(AccountInformationAct.this,
								AccountBankInfoAct.class);
						intent.putExtra("bank_name", bankName);
						intent.putExtra("bank_whole_num", bankWholeNum);
						startActivity(intent);
					} else {
						// 去绑定
						intent = new Intent(AccountInformationAct.this,
								NewAddBankCardSecAct.class);
						intent.putExtra("real_name", realName);
						intent.putExtra("isNeedPay", false);

						// realName is stored under real_name before the bind screen starts;
						// onStart reads this key to mark the user verified.
						PreferenceUtil.putLcdUser(mContext, "real_name",
								realName);

						startActivity(intent);
					}
				}
			}
			break;
		case R.id.rest_guest:
			// 重设手势
			intent = new Intent(context, GestureVerifyActivity.class);
			// isChange true asks GestureVerifyActivity to change the existing gesture.
			intent.putExtra("isChange", true);
			startActivity(intent);
			break;
		}
	}

	private void initShimingDialog() {
		// 未实名的dialog
		View ddView = View.inflate(context, R.layout.dialog_shiming, null);
		shimingDialog = new CustomDialog(this, ddView, R.style.mystyle);
		TextView queding = (TextView) ddView
				.findViewById(R.id.dialog_shiming_queding);

		// Only the confirm label gets a listener; GoRealNameClickListener receives this activity.
		queding.setOnClickListener(new GoRealNameClickListener(this));
	}
}
