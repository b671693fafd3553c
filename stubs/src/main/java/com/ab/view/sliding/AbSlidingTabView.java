// Stand-in for AndBase's AbSlidingTabView (AndBase, replaced by a small working stand-in).
package com.ab.view.sliding;

import java.util.ArrayList;
import java.util.List;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A strip of tabs over a container that shows the fragment of the selected tab. The first tab is
 * selected when the tabs are added. The methods named a(..) keep the obfuscated names the project
 * calls.
 */
public class AbSlidingTabView extends LinearLayout {

	private final LinearLayout tabLayout;
	private final FrameLayout container;
	private final List<TextView> tabs = new ArrayList<TextView>();
	private final List<Fragment> fragments = new ArrayList<Fragment>();
	private int selected = -1;

	private int tabTextColor = 0xFF000000;
	private int tabSelectColor = 0xFF000000;
	private int tabTextSize = 0;
	private int tabBackgroundResource = 0;
	private int paddingLeft, paddingTop, paddingRight, paddingBottom;

	public AbSlidingTabView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		tabLayout = new LinearLayout(context);
		tabLayout.setOrientation(HORIZONTAL);
		addView(tabLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		container = new FrameLayout(context);
		container.setId(View.generateViewId());
		addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
	}

	/** Text colour of the tabs that are not selected. */
	public void setTabTextColor(int color) {
		tabTextColor = color;
		updateTabs();
	}

	/** Text colour of the selected tab. */
	public void setTabSelectColor(int color) {
		tabSelectColor = color;
		updateTabs();
	}

	/** Text size of the tabs, in pixels. */
	public void setTabTextSize(int size) {
		tabTextSize = size;
		updateTabs();
	}

	/** Background of each tab (a selector can tell the selected one by its selected state). */
	public void setTabBackgroundResource(int resId) {
		tabBackgroundResource = resId;
		updateTabs();
	}

	/** Background of the tab strip. */
	public void setTabLayoutBackgroundResource(int resId) {
		tabLayout.setBackgroundResource(resId);
	}

	/** Adds one tab per fragment, titled from titles. */
	public void a(List<String> titles, List<Fragment> fragments) {
		a(titles, fragments, null);
	}

	/** Adds one tab per fragment, titled from titles, with the drawable of the same index above the title. */
	public void a(List<String> titles, List<Fragment> fragments, List<Drawable> drawables) {
		for (int i = 0; i < fragments.size(); i++) {
			TextView tab = new TextView(getContext());
			tab.setGravity(Gravity.CENTER);
			tab.setText(i < titles.size() ? titles.get(i) : "");
			if (drawables != null && i < drawables.size()) {
				tab.setCompoundDrawablesWithIntrinsicBounds(null, drawables.get(i), null, null);
			}
			tab.setOnClickListener(new TabClickListener(tabs.size()));
			tabLayout.addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
			tabs.add(tab);
			this.fragments.add(fragments.get(i));
		}
		updateTabs();
		if (selected < 0 && !tabs.isEmpty()) {
			select(0);
		}
	}

	/** Padding of each tab: left, top, right, bottom (pixels). */
	public void a(int left, int top, int right, int bottom) {
		paddingLeft = left;
		paddingTop = top;
		paddingRight = right;
		paddingBottom = bottom;
		updateTabs();
	}

	private void updateTabs() {
		for (int i = 0; i < tabs.size(); i++) {
			TextView tab = tabs.get(i);
			tab.setTextColor(i == selected ? tabSelectColor : tabTextColor);
			tab.setSelected(i == selected);
			if (tabTextSize > 0) {
				tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
			}
			if (tabBackgroundResource != 0) {
				tab.setBackgroundResource(tabBackgroundResource);
			}
			tab.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
		}
	}

	/** Shows the fragment of the tab at index and marks that tab selected. */
	private void select(int index) {
		if (index == selected) {
			return;
		}
		FragmentManager manager = findActivity(getContext()).getFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction();
		if (selected >= 0) {
			transaction.hide(fragments.get(selected));
		}
		Fragment fragment = fragments.get(index);
		if (fragment.isAdded()) {
			transaction.show(fragment);
		} else {
			transaction.add(container.getId(), fragment);
		}
		transaction.commit();
		selected = index;
		updateTabs();
	}

	private static Activity findActivity(Context context) {
		while (!(context instanceof Activity) && context instanceof ContextWrapper) {
			context = ((ContextWrapper) context).getBaseContext();
		}
		return (Activity) context;
	}

	/** Selects the tab it was made for. */
	private class TabClickListener implements OnClickListener {
		private final int index;

		TabClickListener(int index) {
			this.index = index;
		}

		@Override
		public void onClick(View v) {
			select(index);
		}
	}
}
