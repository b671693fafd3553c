/*
 * Pages are views built by the caller. instantiateItem adds the view itself to the pager and
 * returns it as the page key, so isViewFromObject is a plain identity test. destroyItem removes
 * the view again so the same view can be added later.
 */
package com.bravario.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.bravario.activity.GuideAct;

import java.util.List;

/**
 * Pages of the guide shown on the first launch. A click on the last page enters the app (see
 * GuideEnterClickListener).
 */
public class GuidePagerAdapter extends PagerAdapter {

	private List<View> pages;

	public GuidePagerAdapter(List<View> pages, GuideAct activity) {
		super();
		this.pages = pages;
		// An empty list gets no listener, and only the last page ever gets one.
		if (pages.size() > 0) {
			pages.get(pages.size() - 1).setOnClickListener(new GuideEnterClickListener(activity));
		}
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View page = pages.get(position);
		container.addView(page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
