/*
 * Shows a three-page introduction in a ViewPager with a row of dot indicators below it. The dots
 * are the first three children of the ll layout. The dot for the current page is disabled and the
 * others are enabled, which is how selection is marked. onPageSelected forwards to
 * selectIndicator, which moves the disabled state and updates currentPage.
 */
package com.bravario.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bravario.adapter.GuidePagerAdapter;
import com.bravario.global.MyApplication;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public class GuideAct extends Activity implements ViewPager.OnPageChangeListener {

	private ViewPager viewPager;

	private GuidePagerAdapter guidePagerAdapter;

	/** 引导图片资源 */
	private List<View> pageViews;

	/** 底部小点图片 */
	private ImageView[] indicators;

	private int currentPage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_guide);
		MyApplication.getInstance().addActivity(this);

		PushAgent.getInstance(getApplicationContext()).onAppStart();

		initPages();
		initIndicators();
	}

	/**
	 * 初始化页卡内容区
	 */
	private void initPages() {
		LayoutInflater inflater = LayoutInflater.from(this);
		pageViews = new ArrayList<View>();
		pageViews.add(inflater.inflate(R.layout.what_new_one, null));
		pageViews.add(inflater.inflate(R.layout.what_new_two, null));
		pageViews.add(inflater.inflate(R.layout.what_new_three, null));

		// The adapter gets the same pageViews list that initIndicators later sizes the dot array
		// from.
		guidePagerAdapter = new GuidePagerAdapter(pageViews, this);

		viewPager = (ViewPager) findViewById(R.id.viewpager);
		viewPager.setAdapter(guidePagerAdapter);
		viewPager.setOnPageChangeListener(this);
	}

	/**
	 * 初始化底部小点
	 */
	private void initIndicators() {
		LinearLayout linearLayout = (LinearLayout) findViewById(R.id.ll);
		linearLayout.setVisibility(View.VISIBLE);
		// The ll layout must have at least as many ImageView children as there are pages;
		// getChildAt returns null past the end and setEnabled then throws.
		indicators = new ImageView[pageViews.size()];
		for (int i = 0; i < pageViews.size(); i++) {
			indicators[i] = (ImageView) linearLayout.getChildAt(i);
			indicators[i].setEnabled(true);
		}
		currentPage = 0;
		// Page 0 starts selected, matching the ViewPager's first page.
		indicators[currentPage].setEnabled(false);
	}

	/**
	 * 切换到指定页卡
	 */
	private void selectIndicator(int pagePosition) {
		// 判断是否越界
		if (pagePosition < 0 || pagePosition > pageViews.size() - 1
				|| currentPage == pagePosition) {
			// Returning here leaves the dots unchanged for an out-of-range position or for the
			// page already shown.
			return;
		}

		// Moving from page 0 to page 2 disables dot 2, enables dot 0 and sets currentPage to 2.
		indicators[pagePosition].setEnabled(false);
		indicators[currentPage].setEnabled(true);
		currentPage = pagePosition;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	@Override
	public void onPageSelected(int position) {
		// Only a settled page selection moves the dots; scroll callbacks are ignored.
		selectIndicator(position);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		MyApplication.getInstance().finishActivity(this);
	}


}
