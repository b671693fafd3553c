/*
 * Hosts the main product list as three sliding tabs: mortgage, financing and secondary market. It
 * intercepts the back key so the app exits only on a second press within two seconds. The time of
 * the last press is read and written through MyApplication's static accessors. A confirmed exit
 * finishes this screen and then every activity in the application's list.
 */
package com.bravario.activity.property;

import android.app.Fragment;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Toast;

import com.ab.view.sliding.AbSlidingTabView;
import com.bravario.activity.R;
import com.bravario.activity.newproperty.NewDiyadaiListFragment;
import com.bravario.activity.newproperty.RongZiNewFragment;
import com.bravario.activity.newproperty.TransferListFragment;
import com.bravario.global.MyApplication;

import java.util.ArrayList;
import java.util.List;

/** My-account page */
public class PropertyAct extends com.ab.activity.AbActivity {
	/** Tab strip */
	private AbSlidingTabView tabView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_property);
		//把当前类加入Activity集合，方便退出
		MyApplication.getInstance().addActivity(this);

		// Tab initialization
		tabView = (AbSlidingTabView) findViewById(R.id.mAbSlidingTabView);

		// Mortgage
		NewDiyadaiListFragment mortgageFragment = new NewDiyadaiListFragment();

		// Financing
		RongZiNewFragment financingFragment = new RongZiNewFragment();

		// Secondary market
		TransferListFragment transferFragment = new TransferListFragment();

		// Fragments and tab titles are matched by position, so both lists keep the same order.
		List<Fragment> fragments = new ArrayList<Fragment>();
		fragments.add(mortgageFragment);
		fragments.add(financingFragment);
		fragments.add(transferFragment);

		List<String> tabs = new ArrayList<String>();
		tabs.add("恒远抵押");
		tabs.add("恒远融资");
		tabs.add("债权市场");
		tabView.setTabTextColor(0xFF555555); // unselected tab text color
		tabView.setTabSelectColor(0xFF1288EE); // selected tab text color
		tabView.setBackgroundColor(0xFFEEEEEE); // strip background color
		tabView.setTabTextSize(32);
		tabView.setTabBackgroundResource(R.drawable.tab_bg2);

		// Left empty; no drawables are added before it is passed along with the tabs.
		ArrayList<Drawable > tabImag = new ArrayList<Drawable >();

		tabView.a(tabs, fragments, tabImag);
		tabView.a(25, 0,25, 0);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the back key is consumed; every other key goes to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			//当用户点击退出键时，查看是否超过2000毫秒，超过不退出程序，方便按下虚拟按键多次。
			confirmExit();
			//返回真表示返回键被屏蔽掉
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Double-tap back to exit
	 */
	public void confirmExit(){
		// Example: with a stored time of 7,000 ms, a press at 10,000 ms is 3,000 ms later, so it
		// shows the toast and stores 10,000. A press at 11,500 ms is then 1,500 ms later and
		// exits. A gap of exactly 2,000 ms also counts as a second press.
		if ((System.currentTimeMillis() - MyApplication.getLastTime()) > 2000) {
			Toast.makeText(getApplicationContext(), "再按一次退出", Toast.LENGTH_SHORT).show();
			// Storing this press's time opens the two-second window for the next one.
			MyApplication.setLastTime(System.currentTimeMillis());
		} else {
			// Finishes this screen first, then every activity registered with the application.
			finish();
			MyApplication.getInstance().finishAllActivities();
		}
	}
}
