/*
 * Hosts the account screen in a single frame: a login fragment appears while no UserID is stored,
 * and the account fragment appears once one is. onCreate registers the activity with the
 * application's list, writes ISFIRST as "1" and shows the first fragment. onResume reads ISFIRST
 * again into firstRun and picks the fragment again. The back key needs two presses within two
 * seconds, and the second press closes every registered activity.
 */
package com.bravario.activity.newaccount;

import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.ab.activity.AbActivity;
import com.bravario.activity.R;
import com.bravario.activity.fragment.FrgAccount2;
import com.bravario.activity.fragment.FrgLogin;
import com.bravario.global.MyApplication;
import com.bravario.util.LogUtil;
import com.bravario.util.PreferenceUtil;

/***
 * 我的账户页面
 */
public class ActAccount extends AbActivity {

	private boolean firstRun = false;
	private FrameLayout contentFrame;
	/**
	 * Created once in onCreate and reused by every replace, so the same account fragment instance
	 * comes back after each onResume.
	 */
	private FrgAccount2 accountFragment;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().addActivity(this);
		setContentView(R.layout.frg_account);
		contentFrame=(FrameLayout) this.findViewById(R.id.frg_account_contain);
		PreferenceUtil.saveLcdUser(mContext, "ISFIRST", "1");
		accountFragment = new FrgAccount2();
		showCurrentFragment();

	}
	
	@Override
	protected void onResume() {
		super.onResume();
		LogUtil.log("onResume", "onResume");
		// An empty ISFIRST marks a first run. onCreate writes "1" before the first onResume, so
		// firstRun stays false unless the value is cleared between those calls.
		if(PreferenceUtil.readLcdUser(mContext, "ISFIRST").equals("")){
			/**如果"ISFIRST"的值为空就是第一次启动*/
			firstRun=true;
		}else{
			firstRun=false;
		}
		showCurrentFragment();
	}
	
	private void showCurrentFragment(){
		if(PreferenceUtil.readLcdUser(mContext,"UserID").equals("")){
			/**没登录就去登录*/
			FragmentTransaction beginTransaction = getFragmentManager().beginTransaction();
			beginTransaction.replace(R.id.frg_account_contain, new FrgLogin()).commit();
		}else{
			/**
			 * 第一次运行时只清空标记
			 * 否则显示账户页面
			 */
			if(firstRun){
				// With firstRun set, only the flag is cleared and the frame keeps whatever
				// fragment it already holds.
				PreferenceUtil.saveLcdUser(mContext, "ISFIRST", "");
			}else{
				PreferenceUtil.saveLcdUser(mContext, "ISFIRST","1");
				getFragmentManager().beginTransaction().replace(R.id.frg_account_contain, accountFragment).commit();
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		MyApplication.getInstance().finishActivity(this);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean keyDown=false;
		switch (keyCode) {
		// Back is always consumed here, so the default back behaviour never runs.
		case KeyEvent.KEYCODE_BACK:
			handleBackPress();
			keyDown=true;
			break;

		default:
			keyDown=super.onKeyDown(keyCode, event);
			break;
		}
		return keyDown;
	}
	/*处理返回键*/
	public void handleBackPress(){
		// MyApplication holds the time of the last press across activities. A press at t=0 with an
		// old stored time shows the toast and stores 0. A second press at 1500 ms gives 1500,
		// which is not over 2000, so the app closes; a press at 2500 ms would only show the toast
		// again.
		if((System.currentTimeMillis() - MyApplication.getLastTime()) > 2000){
			Toast toast = Toast.makeText(getApplicationContext(), "再按一次退出", Toast.LENGTH_SHORT);
			toast.show();
			MyApplication.setLastTime(System.currentTimeMillis());
		}else{
			finish();
			MyApplication.getInstance().finishAllActivities();
		}
	}
}
