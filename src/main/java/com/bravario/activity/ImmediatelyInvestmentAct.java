/*
 * Hosts a two-tab sliding view that pairs InvestmentListFragment and BondListFragment with their
 * titles, registering itself with MyApplication on creation and removing itself on destruction.
 */
package com.bravario.activity;

import android.app.Fragment;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.ab.view.sliding.AbSlidingTabView;
import com.bravario.global.MyApplication;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 立即投资主界面
 */
public class ImmediatelyInvestmentAct extends com.ab.activity.AbActivity implements View.OnClickListener {
	private Intent intent = null;
	private AbSlidingTabView tabView;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_immediately_investment);
		MyApplication.getInstance().addActivity(this);
		PushAgent.getInstance(getApplicationContext()).onAppStart();
		
		initTabs();
	}

	private void initTabs() {
		tabView = (AbSlidingTabView) findViewById(R.id.mAbSlidingTabView);
		
		InvestmentListFragment fragment1 = new InvestmentListFragment();
		BondListFragment fragment2 = new BondListFragment();
		// Fragments and titles are matched by list position, so a new tab needs its fragment and
		// its title added at the same index.
		List<Fragment> fragments = new ArrayList<Fragment>();
		fragments.add(fragment1);
		fragments.add(fragment2);
		List<String> tabDatas = new ArrayList<String>();
		tabDatas.add("在投资的标");
		tabDatas.add("已回收的标");
		// Unselected tab text is grey and the selected tab blue, both given as RGB components.
		tabView.setTabTextColor(Color.rgb(166, 166, 166));
		tabView.setTabSelectColor(Color.rgb(22, 170, 225));
		tabView.setTabTextSize(30);
		tabView.setTabBackgroundResource(R.drawable.tab_bg);
		tabView.a(tabDatas,fragments);
		tabView.a(25, 15, 25, 15);
		
		// The back button is handled by ImmediatelyInvestmentFinishListener, which receives this
		// activity.
		findViewById(R.id.id_immediately_investment_title_back).setOnClickListener(new ImmediatelyInvestmentFinishListener(this));
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		MyApplication.getInstance().finishActivity(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.id_immediately_investment_title_back:
			finish();
			break;
		}
	}
}
