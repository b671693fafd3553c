/*
 * Shows a lease financing item's detail screen with four fragment tabs, a calculator button and a
 * buy button. Buying works only when the stored user state is "2". A user with no stored id is
 * sent to LoginAct, a user with a stored password gets a password dialog, and otherwise the screen
 * is finished. The dialog's watcher writes password, its confirm listener passes it to
 * requestPassBorrow, and RongZiLockResponseHandler closes the dialog, and on code "1000" this
 * screen too.
 */
package com.bravario.activity.property;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.view.sliding.AbSlidingTabView;
import com.bravario.activity.LoginAct;
import com.bravario.activity.R;
import com.bravario.activity.fragment.InvestmentListFragment;
import com.bravario.activity.fragment.ProjectInfoFragment;
import com.bravario.activity.fragment.RiskControlFragment;
import com.bravario.activity.fragment.RongziZulinFragment;
import com.bravario.global.MyApplication;
import com.bravario.util.PreferenceUtil;
import com.bravario.wedget.CustomDialog;

import java.util.ArrayList;
import java.util.List;

public class RongZiInfoAct extends com.ab.activity.AbActivity implements OnClickListener {
	private TextView titleText;
	private AbSlidingTabView tabView;
	private RelativeLayout buyLayout;
	/**
	 * Read from preference "RZID" in onCreate and sent as "id" in the lock request.
	 */
	private String rongZiId;
	/**
	 * Read from preference "STUAS"; both initViews and onClick compare it with "2", so it must be
	 * set before initViews runs.
	 */
	private String userState;
	private Context context;
	private com.ab.http.AbHttpUtil httpClient = null;
	/**
	 * Rate and duration come from the launching intent and are only passed on to CaculatorAct.
	 */
	private String borrowInterestRate;
	private String borrowDuration;
	/**
	 * Written by RongZiTextWatcher and read by RongZiConfirmListener; showPasswordDialog resets it
	 * to null each time the dialog opens.
	 */
	String password;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_project_info);
		MyApplication.getInstance().addActivity(this);//添加活动到集合
		context = this;

		titleText = (TextView) findViewById(R.id.id_projectinfo_title_tv);
		titleText.setText("融租详情");

		Intent intent = getIntent();
		borrowInterestRate = intent.getStringExtra("borrow_interest_rate");
		borrowDuration = intent.getStringExtra("borrow_duration");
		userState = PreferenceUtil.readLcdUser(mContext, "STUAS");
		rongZiId = PreferenceUtil.readLcdUser(mContext, "RZID");
		// Runs last because initViews reads userState.
		initViews();

	}

	private void initViews() {
		ImageView caculatorButton = (ImageView) findViewById(R.id.caculator_icon2);
		caculatorButton.setOnClickListener(this);

		buyLayout = (RelativeLayout) findViewById(R.id.rongzi_goumai);
		// 状态不是"2"时置灰
		if (!userState.equals("2")) {
			buyLayout.setBackgroundColor(Color.GRAY);
			caculatorButton.setBackgroundColor(Color.GRAY);
		}

		ImageView returnButton = (ImageView) findViewById(R.id.id_projectinfo_title_rlyt_back);
		returnButton.setOnClickListener(new RongZiBackListener(this));
		tabView = (AbSlidingTabView) findViewById(R.id.mAbSlidingTabView);
		TextView buyButton = (TextView) findViewById(R.id.id_projectinfo_tz_tv);
		buyButton.setOnClickListener(this);
		ProjectInfoFragment fragment1 = new ProjectInfoFragment();
		RongziZulinFragment fragment2 = new RongziZulinFragment();
		RiskControlFragment fragment3 = new RiskControlFragment();
		InvestmentListFragment fragment4 = new InvestmentListFragment();

		// The fragment and title lists are built in the same order, each title at the index of the
		// fragment it names, so edits must keep them aligned.
		List<Fragment> fragments = new ArrayList<Fragment>();
		fragments.add(fragment1);
		fragments.add(fragment2);
		fragments.add(fragment3);
		fragments.add(fragment4);
		List<String> tabs = new ArrayList<String>();
		tabs.add("项目详情");
		tabs.add("融资详情");
		tabs.add("风控信息");
		tabs.add("投资列表");
		tabView.setTabTextColor(Color.rgb(166, 166, 166));
		tabView.setTabSelectColor(Color.rgb(22, 170, 225));
		tabView.setTabTextSize(30);
		tabView.setTabBackgroundResource(R.drawable.tab_bg);
		tabView.setTabLayoutBackgroundResource(R.drawable.slide_top);
		tabView.a(tabs, fragments);
		tabView.a(15, 15, 15, 15);

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.id_projectinfo_tz_tv:
			if (userState.equals("2")) {

				String password=PreferenceUtil.readLcdUser(mContext, "PASSWORD");
				String userId=PreferenceUtil.readLcdUser(this, "UserID");
				// An empty UserID opens LoginAct, with witchState "10" when no password is stored
				// and an empty witchState otherwise.
				if (userId.equals("")) {
					Intent intent=new Intent(getApplicationContext(),LoginAct.class);
					if (password.equals("")) {
						intent.putExtra("witchState", "10");
					}else {
						intent.putExtra("witchState", "");
					}
					startActivity(intent);
				}else {
					// With a user id present, a stored password opens the password dialog; without
					// one, the screen is finished.
					if (!password.equals("")) {
						showPasswordDialog();//弹出输入密码的对话框
					}else {
						finish();//回到详情页投资
					}
				}
				
				
			}
			break;
		case R.id.caculator_icon2:// 计算器按钮
			Intent intent = new Intent(getApplicationContext(), CaculatorAct.class);
			intent.putExtra("borrow_interest_rate", borrowInterestRate);
			intent.putExtra("borrow_duration", borrowDuration);
			startActivity(intent);
			break;
		}
	}

	/**
	 * 延时自动启动输入框
	 */
	private void showKeyboardDelayed(EditText inputText) {

		// Posting with a 300 ms delay lets dialog.show(), called after this in showPasswordDialog,
		// run before the keyboard is requested; the TimerTask serves only as a Runnable.
		inputText.postDelayed(new RongZiShowKeyboardTask(this,inputText), 300);
	}

	private void showPasswordDialog() {
		// The reset lets RongZiConfirmListener tell an untouched field (null, toast) from a
		// cleared one (empty, ignored).
		password = null;
		View view = View.inflate(context, R.layout.yuebiao, null);
		final CustomDialog dialog = new CustomDialog(context, view, R.style.mystyle);
		TextView titleTV = (TextView) view.findViewById(R.id.yuebiao_title);
		final EditText passwordInput = (EditText) view.findViewById(R.id.yuebiao_edittext);
		passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
		showKeyboardDelayed(passwordInput);
		passwordInput.addTextChangedListener(new RongZiTextWatcher(this));
		final Button cancelButton = (Button) view.findViewById(R.id.yuebiao_cancel_btn);
		final Button confirmButton = (Button) view.findViewById(R.id.yuebiao_confirm_btn);
		titleTV.setText("约标");
		cancelButton.setOnClickListener(new RongZiDismissListener(this,dialog));
		confirmButton.setOnClickListener(new RongZiConfirmListener(this,dialog));
		dialog.show();
	}

	/**
	 * 用户密码锁定
	 * @param buyPassword
	 */
	protected void requestPassBorrow(CustomDialog dialog,String buyPassword) {
		// The client is fetched and given a 10000 ms timeout on every call.
		httpClient = com.ab.http.AbHttpUtil.getInstance(this);
		httpClient.setTimeout(10000);
		com.ab.http.AbRequestParams params = new com.ab.http.AbRequestParams();
		params.put("id", rongZiId);
		params.put("password", buyPassword);

		String url = "https://m.lender.example/gamemember/passborrow";
		// Sends rongZiId and the typed password; RongZiLockResponseHandler dismisses the dialog
		// and, on code "1000", finishes this screen.
		httpClient.get(url, params, new RongZiLockResponseHandler(this,dialog));

	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Leaving the screen always blanks the "hint" preference.
		PreferenceUtil.putLcdUser(mContext, "hint", "");
	}
}
