/*
 * Settings-style screen for calling customer service, sending feedback, checking for updates and
 * logging in or out. ButterKnife binds its views and click handlers in onCreate. A silent update
 * check runs on create, and genxin later acts on hasUpdate. The login button toggles: with a
 * stored UserID it logs out, otherwise it opens LoginAct, and onResume redraws its icon from the
 * stored UserID. Back goes through a two-press exit that closes every tracked activity.
 */
package com.bravario.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ab.activity.AbActivity;
import com.ab.view.AbDialog;
import com.bravario.global.MyApplication;
import com.bravario.util.DialogUtil;
import com.bravario.util.PreferenceUtil;
import com.bravario.util.ToastUtil;
import com.bravario.wedget.CustomDialog;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.update.UmengUpdateAgent;

public class MoreAct extends AbActivity {

	@Bind(R.id.new_more_version)
	TextView version;

	@Bind(R.id.new_more_login)
	ImageButton login;

	private AbDialog dialog = null;
	private Intent intent = null;

	Context context;

	/**
	 * Read by genxin. It stays false unless set outside this class, and while false genxin only
	 * shows the up-to-date toast.
	 */
	boolean hasUpdate = false;
	private String userId;

	CustomDialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_more_new);
		MyApplication.getInstance().addActivity(this);
		PushAgent.getInstance(getApplicationContext()).onAppStart();
		loadingDialog = DialogUtil.createLoadingDialog(this);
		ButterKnife.bind(this);
		context = this;
		checkForUpdate();
	}

	private void checkForUpdate() {
		// Auto popup is off so this first check stays silent. genxin turns popup back on and swaps
		// the listener before checking again.
		UmengUpdateAgent.setUpdateAutoPopup(false);
		UmengUpdateAgent.setUpdateListener(new MoreUpdateListener(this));
		UmengUpdateAgent.update(this);
	}

	@OnClick(R.id.new_more_kefu)
	void kefu(View v) {
		// ACTION_CALL dials at once rather than opening the dialer, and it needs the CALL_PHONE
		// permission.
		intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:4000000000"));
		startActivity(intent);
	}

	@OnClick(R.id.new_more_yijian)
	void yijian(View v) {
		startActivity(new Intent(mContext, SuggestAct.class));
	}

	@OnClick(R.id.new_more_genxin)
	void genxin(View v) {
		if (hasUpdate) {
			UmengUpdateAgent.setUpdateAutoPopup(true);
			UmengUpdateAgent.setUpdateListener(new MoreUpdateResponseListener(this));
			UmengUpdateAgent.update(this);
		} else {
			ToastUtil.showToast("已是最新版本");
		}
	}

	@OnClick(R.id.new_more_login)
	void login(View v) {
		// A non-empty UserID means a user is logged in. In that case it signs off the analytics
		// profile, clears each named preference store, shows the loading dialog, and runs
		// MoreLoginResetRunnable 1000 ms later on this thread's Handler.
		if (!PreferenceUtil.readLcdUser(mContext, "UserID").equals("")) {
			MobclickAgent.onProfileSignOff();
			String[] prefs = { "bank", "LcdUser",
					"UserID", "DIYAID",
					"Guest", "TJBID", "TOU" };
			for (String pref : prefs) {
				PreferenceUtil.clearPrefs(mContext, pref);
			}
			loadingDialog.show();
			new Handler().postDelayed(new MoreLoginResetRunnable(this), 1000);

		} else {
			loadingDialog.dismiss();
			intent = new Intent(context, LoginAct.class);
			intent.putExtra("more", true);
			startActivity(intent);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled;
		// Back never returns to a previous screen here. The key is consumed and passed to exitApp.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitApp();
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	/**
	 * 退出应用程序
	 */
	public void exitApp() {
		// Example: a press at time t stores t. A second press at t+1500 is within 2000 ms and
		// closes every tracked activity. A press at t+2500 shows the toast again and starts a new
		// window.
		if ((System.currentTimeMillis() - MyApplication.getLastTime()) > 2000) {// System.currentTimeMillis()无论何时调用，肯定大于2000
			Toast.makeText(getApplicationContext(), "再按一次退出", Toast.LENGTH_SHORT)
					.show();
			MyApplication.setLastTime(System.currentTimeMillis());
		} else {
			finish();
			MyApplication.getInstance().finishAllActivities();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every return to this screen, including after logging in or out, so the button
		// shows login or exit for the current UserID.
		userId = PreferenceUtil.readLcdUser(mContext, "UserID");
		if (userId.equals("")) {
			login.setImageResource(R.drawable.more_login);
		} else {
			login.setImageResource(R.drawable.more_exit);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		MyApplication.getInstance().finishActivity(this);
	}

}
