/*
 * Hosts the app's four main screens as tabs and keeps a bottom radio bar in step with them, while
 * also starting push, analytics and update checks at launch. onCreate sets up the update agent
 * first, then builds the TabHost with tags ONE to FOUR, then calls initRadioButtons, which may
 * jump to a tab saved under the "change" preference. Two listeners split the work: a checked
 * change on the radio group switches the tab, and a click on a button repaints all four icons and
 * label colours so only the chosen one is highlighted. The repaint helpers need the button fields
 * that initRadioButtons fills.
 */
package com.bravario.activity;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;

import com.bravario.activity.newaccount.ActAccount;
import com.bravario.activity.property.PropertyAct;
import com.bravario.global.MyApplication;
import com.bravario.util.LogUtil;
import com.bravario.util.PreferenceUtil;
import com.bravario.util.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.update.UmengUpdateAgent;

public class MainAct extends TabActivity implements View.OnClickListener,
		RadioGroup.OnCheckedChangeListener {
	public TabHost tabHost;
	RadioGroup radioGroup;
	private RadioButton homeButton;
	private RadioButton propertyButton;
	private RadioButton accountsButton;
	private RadioButton moreButton;

	/**
	 * Label colours for the highlighted and plain tabs. They are set in initRadioButtons, so
	 * updateTabIcons and onClick must not run before it.
	 */
	private int selectedColor;
	private int unselectedColor;

	/**
	 * Holds this activity and is assigned in onCreate before checkUpgrade runs, because
	 * checkUpgrade and clearOnlineConfig read it.
	 */
	Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		MyApplication.getInstance().addActivity(this);
		context = this;
		PushAgent.getInstance(getApplicationContext()).onAppStart();
		PushAgent.getInstance(getApplicationContext()).onAppStart();
		// 去掉标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		StatusBarUtil.init(this);
		StatusBarUtil.setColor(this, Color.parseColor("#53a9f1"));
		// 检查更新
		UmengUpdateAgent.setDefault();
		// These update-agent settings are applied before checkUpgrade so that the update request
		// it makes uses them.
		UmengUpdateAgent.setUpdateOnlyWifi(false);
		UmengUpdateAgent.setDeltaUpdate(true);
		// Runs before the layout is set, so nothing on the update path may look up views.
		checkUpgrade();

		setDownloadListener();

		// 开启友盟消息推送服务功能
		PushAgent.getInstance(this).enable();

		// Comes after requestWindowFeature, which Android requires to be called before any content
		// is set.
		setContentView(R.layout.act_main);
		tabHost = getTabHost();
		tabHost.setup();

		// Tabs are added in index order 0 to 3 with tags ONE to FOUR. updateTabIcons works by
		// index and onCheckedChanged works by tag, so both must change together if the tabs are
		// reordered.
		tabHost.addTab(tabHost.newTabSpec("ONE").setIndicator("one")
				.setContent(new Intent(this, HomeAct2.class)));
		tabHost.addTab(tabHost.newTabSpec("TWO").setIndicator("two")
				.setContent(new Intent(this, PropertyAct.class)));
		tabHost.addTab(tabHost.newTabSpec("THREE").setIndicator("three")
				.setContent(new Intent(this, ActAccount.class)));
		tabHost.addTab(tabHost.newTabSpec("FOUR").setIndicator("four")
				.setContent(new Intent(this, MoreAct.class)));
		radioGroup = (RadioGroup) findViewById(R.id.main_radio);
		radioGroup.setOnCheckedChangeListener(this);
		// Called last because it may call tabHost.setCurrentTab, which needs all four tabs to be
		// added already.
		initRadioButtons();
	}

	// 检查更新
	private void checkUpgrade() {
		// Requests an update and refreshes the online config, then chooses update listeners from
		// the "upgrade_mode" parameter. An empty value installs the default pair from
		// setUpdateListeners. Any other value calls forceUpdate and matches each ';'-separated
		// entry against the installed versionName.
		PreferenceUtil.putLcdUser(getApplicationContext(), "gone", "");
		UmengUpdateAgent.update(this);
		MobclickAgent.updateOnlineConfig(this);
		String upgrade_mode = MobclickAgent.getConfigParams(context,
				"upgrade_mode");
		if (TextUtils.isEmpty(upgrade_mode)) {
			setUpdateListeners();
		} else {
			// Example: with versionName V and upgrade_mode "A;V;Vf", entry A matches nothing and
			// entry V installs MainUpdateDialogListener. Entry Vf then calls setUpdateListeners,
			// which replaces that dialog listener, and ends the loop. An exact match does not
			// break, so a later Vf entry always overrides an earlier V.
			String[] versions = upgrade_mode.split(";");
			UmengUpdateAgent.setUpdateOnlyWifi(false);
			UmengUpdateAgent.forceUpdate(context);
			for (String version : versions) {
				// The package info is looked up again for every entry. A NameNotFoundException is
				// only printed, and the loop moves on to the next entry.
				PackageManager manager = context.getPackageManager();
				PackageInfo info = null;
				try {
					info = manager.getPackageInfo(context.getPackageName(), 0);
					String ver = info.versionName;
					if (version.equals(ver + "f")) {
						LogUtil.print("Version", version);
						setUpdateListeners();
						break;
					}
					if (version.equals(ver)) {
						UmengUpdateAgent
								.setDialogListener(new MainUpdateDialogListener(
										this));
					}
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Installs the default listener pair. Each call replaces both the update listener and the
	 * dialog listener on the update agent.
	 */
	public void setUpdateListeners() {
		UmengUpdateAgent.setUpdateListener(new MainUpdateListener(this));
		UmengUpdateAgent.setDialogListener(new MainUpdateDialogButtonListener(
				this));
	}

	/**
	 * Removes a fixed set of keys from the analytics agent's online-setting preference file and
	 * writes the change synchronously with commit().
	 */
	final void clearOnlineConfig() {
		SharedPreferences sharedPreferences = context
				.getSharedPreferences("mobclick_agent_online_setting_com.bravario.activity", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();

		editor.remove("oc_mdf_t");
		editor.remove("last_test_t");
		editor.remove("oc_req_i");
		editor.remove("oc_mdf_told");
		editor.remove("umeng_net_report_interval");
		editor.remove("umeng_net_report_policy");
		editor.commit();
	}

	private void setDownloadListener() {
		UmengUpdateAgent.setDownloadListener(new MainDownloadListener(this));
	}

	/**
	 * Looks up the four buttons, sets the two label colours and attaches click listeners. It then
	 * applies a one-time tab request stored under "change": for example, "2" selects the third tab
	 * and highlights the accounts icon. The value is then cleared so it is not applied again. An
	 * empty value leaves the default tab, and a non-numeric value makes parseInt throw.
	 */
	private void initRadioButtons() {
		homeButton = (RadioButton) findViewById(R.id.radio_home_btn);
		propertyButton = (RadioButton) findViewById(R.id.radio_property_btn);
		accountsButton = (RadioButton) findViewById(R.id.radio_accounts_btn);
		moreButton = (RadioButton) findViewById(R.id.radio_more_btn);

		selectedColor = Color.parseColor("#53a9f1");
		unselectedColor = Color.parseColor("#a6a6a6");

		homeButton.setOnClickListener(this);
		propertyButton.setOnClickListener(this);
		accountsButton.setOnClickListener(this);
		moreButton.setOnClickListener(this);

		String change = PreferenceUtil.getLcdUser(getApplicationContext(),
				"change");
		if (!change.equals("")) {
			tabHost.setCurrentTab(Integer.parseInt(change));
			updateTabIcons(Integer.parseInt(change));
			PreferenceUtil.putLcdUser(context, "change", "");
		}

	}

	/**
	 * Only switches the visible tab, by tag. Tapping a radio button also fires onClick, which does
	 * the icon and colour repaint.
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int id) {
		switch (id) {
		case R.id.radio_home_btn:
			tabHost.setCurrentTabByTag("ONE");
			break;

		case R.id.radio_property_btn:
			tabHost.setCurrentTabByTag("TWO");
			break;

		case R.id.radio_accounts_btn:
			tabHost.setCurrentTabByTag("THREE");
			break;

		case R.id.radio_more_btn:
			tabHost.setCurrentTabByTag("FOUR");
			break;

		default:
			break;
		}

	}

	/**
	 * Repaints by tab index in the order the tabs were added: 0 home, 1 property, 2 accounts, 3
	 * more.
	 */
	private void updateTabIcons(int currentTab) {
		Resources res = getResources();
		Drawable home = res.getDrawable(R.drawable.icon_shouye);
		Drawable homeFocused = res.getDrawable(R.drawable.icon_shouye_selected);
		Drawable property = res.getDrawable(R.drawable.icon_licai);
		Drawable propertyFocused = res
				.getDrawable(R.drawable.icon_licai_selected);
		Drawable accounts = res.getDrawable(R.drawable.icon_zhanghu);
		Drawable accountsFocused = res
				.getDrawable(R.drawable.icon_zhanghu_selected);
		Drawable more = res.getDrawable(R.drawable.icon_gengduo);
		Drawable moreFocused = res.getDrawable(R.drawable.icon_gengduo_selected);

		// Draws the home-highlighted set first. This set stays on screen when the index matches no
		// case, and the label colours are then left unchanged.
		setTabDrawables(homeFocused, property, accounts, more);

		switch (currentTab) {
		case 0:
			setTabDrawables(homeFocused, property, accounts, more);
			homeButton.setTextColor(selectedColor);
			propertyButton.setTextColor(unselectedColor);
			accountsButton.setTextColor(unselectedColor);
			moreButton.setTextColor(unselectedColor);

			break;

		case 1:
			setTabDrawables(home, propertyFocused, accounts, more);
			homeButton.setTextColor(unselectedColor);
			propertyButton.setTextColor(selectedColor);
			accountsButton.setTextColor(unselectedColor);
			moreButton.setTextColor(unselectedColor);

			break;

		case 2:
			setTabDrawables(home, property, accountsFocused, more);
			homeButton.setTextColor(unselectedColor);
			propertyButton.setTextColor(unselectedColor);
			accountsButton.setTextColor(selectedColor);
			moreButton.setTextColor(unselectedColor);

			break;

		case 3:
			setTabDrawables(home, property, accounts, moreFocused);
			homeButton.setTextColor(unselectedColor);
			propertyButton.setTextColor(unselectedColor);
			accountsButton.setTextColor(unselectedColor);
			moreButton.setTextColor(selectedColor);

			break;

		default:
			break;
		}

	}

	/**
	 * Same repaint as updateTabIcons, but keyed by view id instead of index. All eight drawables
	 * are reloaded from resources on every click.
	 */
	@Override
	public void onClick(View view) {
		Resources res = getResources();
		Drawable home = res.getDrawable(R.drawable.icon_shouye);
		Drawable homeFocused = res.getDrawable(R.drawable.icon_shouye_selected);
		Drawable property = res.getDrawable(R.drawable.icon_licai);
		Drawable propertyFocused = res
				.getDrawable(R.drawable.icon_licai_selected);
		Drawable accounts = res.getDrawable(R.drawable.icon_zhanghu);
		Drawable accountsFocused = res
				.getDrawable(R.drawable.icon_zhanghu_selected);
		Drawable more = res.getDrawable(R.drawable.icon_gengduo);
		Drawable moreFocused = res.getDrawable(R.drawable.icon_gengduo_selected);

		setTabDrawables(homeFocused, property, accounts, more);

		switch (view.getId()) {
		case R.id.radio_home_btn:
			setTabDrawables(homeFocused, property, accounts, more);
			homeButton.setTextColor(selectedColor);
			propertyButton.setTextColor(unselectedColor);
			accountsButton.setTextColor(unselectedColor);
			moreButton.setTextColor(unselectedColor);

			break;

		case R.id.radio_property_btn:
			setTabDrawables(home, propertyFocused, accounts, more);
			homeButton.setTextColor(unselectedColor);
			propertyButton.setTextColor(selectedColor);
			accountsButton.setTextColor(unselectedColor);
			moreButton.setTextColor(unselectedColor);

			break;

		case R.id.radio_accounts_btn:
			setTabDrawables(home, property, accountsFocused, more);
			homeButton.setTextColor(unselectedColor);
			propertyButton.setTextColor(unselectedColor);
			accountsButton.setTextColor(selectedColor);
			moreButton.setTextColor(unselectedColor);

			break;

		case R.id.radio_more_btn:
			setTabDrawables(home, property, accounts, moreFocused);
			homeButton.setTextColor(unselectedColor);
			propertyButton.setTextColor(unselectedColor);
			accountsButton.setTextColor(unselectedColor);
			moreButton.setTextColor(selectedColor);

			break;

		default:
			break;
		}

	}

	/**
	 * Places each drawable above its button's text at its intrinsic size. Passing null clears any
	 * drawable on the left, right and bottom.
	 */
	private void setTabDrawables(Drawable homeDrawable, Drawable propertyDrawable,
			Drawable accountsDrawable, Drawable moreDrawable) {
		homeButton.setCompoundDrawablesWithIntrinsicBounds(null, homeDrawable,
				null, null);
		propertyButton.setCompoundDrawablesWithIntrinsicBounds(null,
				propertyDrawable, null, null);
		accountsButton.setCompoundDrawablesWithIntrinsicBounds(null,
				accountsDrawable, null, null);
		moreButton.setCompoundDrawablesWithIntrinsicBounds(null, moreDrawable,
				null, null);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes this activity from the application's tracked list, matching addActivity in
		// onCreate.
		MyApplication.getInstance().finishActivity(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Requests an update check every time the activity becomes visible, in addition to the one
		// made in checkUpgrade.
		UmengUpdateAgent.update(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pairs with MobclickAgent.onResume so the analytics session covers only the time this
		// activity is in front.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
