/*
 * Tests investment management's two tabs, the running tab and the recovered tab. It finds a tab by
 * its label, drags its pull-to-refresh view up or down, and reads rows by rendering adapter views.
 * The running tab must list a fresh user's two investments, reach the end of paging, and refresh
 * back to the same two. The recovered tab must list a fixed user's finished investments and keep
 * the count on refresh.
 */
package com.bravario.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ab.view.pullview.AbPullToRefreshView;
import com.bravario.AppTestCase;
import com.bravario.server.State;
import com.bravario.server.StubServer;
import com.bravario.util.PreferenceUtil;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/** Investment management, its running and recovered investments tabs. */
public class ImmediatelyInvestmentActTest extends AppTestCase {

	/**
	 * Clicks the tab whose label equals title in the tab bar's first child and lets pending work
	 * run. It returns the visible fragment of the given type, or throws an AssertionError naming
	 * the title.
	 */
	private static Fragment tab(ImmediatelyInvestmentAct a, String title, Class<?> type) {
		StringBuilder all = new StringBuilder();
		ViewGroup tabs = (ViewGroup) ((ViewGroup) a.findViewById(R.id.mAbSlidingTabView)).getChildAt(0);
		for (int i = 0; i < tabs.getChildCount(); i++) {
			if (((TextView) tabs.getChildAt(i)).getText().toString().equals(title)) {
				tabs.getChildAt(i).performClick();
			}
		}
		waitFor(() -> true);
		for (Fragment f : a.getFragmentManager().getFragments()) {
			if (type.isInstance(f) && !f.isHidden()) {
				return f;
			}
		}
		throw new AssertionError(title);
	}

	/** Scrolls the list to its top or end and drags it down (dy > 0, refresh) or up (load more). */
	private static void pull(Fragment f, float dy) {
		AbPullToRefreshView v = f.getView().findViewById(R.id.mAbPullToRefreshView);
		ListView list = v.findViewById(R.id.listview);
		// Refresh needs the list at its first row and load more at its last, so the list is
		// positioned before the drag.
		list.setSelection(dy > 0 ? 0 : list.getCount() - 1);
		waitFor(() -> true);
		long t = SystemClock.uptimeMillis();
		for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
			// Down at y 500, then move and up at 500 + dy; dy of -400 ends at 100, an upward pull.
			v.onTouchEvent(MotionEvent.obtain(t, t, action, 0, action == MotionEvent.ACTION_DOWN ? 500 : 500 + dy, 0));
		}
	}

	/** The texts of a list row, as the adapter shows it. */
	private static String row(Fragment f, int position) {
		ListView list = f.getView().findViewById(R.id.listview);
		// A fresh view is built from the adapter rather than read from on-screen children, so rows
		// off screen can be checked too.
		return all(list.getAdapter().getView(position, null, list), new StringBuilder()).toString();
	}

	/**
	 * Walks the tree depth first, appending each TextView's text joined by " | "; the first text
	 * gets no separator because the builder is still empty.
	 */
	private static StringBuilder all(View v, StringBuilder out) {
		if (v instanceof TextView) {
			out.append(out.length() == 0 ? "" : " | ").append(((TextView) v).getText());
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			all(((ViewGroup) v).getChildAt(i), out);
		}
		return out;
	}

	@Test
	public void runningTabListsTheInvestmentsAndPagesToTheEnd() {
		String uid = logIn(newPhone());
		State s = StubServer.state();
		s.setRealName(uid, "陈三", "3501011990" + uid + "123");
		s.setBalance(uid, "1000");
		for (String[] i : new String[][] {{"1", "100"}, {"11", "150"}}) {
			Map<String, String> p = new HashMap<>();
			p.put("uid", uid);
			p.put("borrow_id", i[0]);
			p.put("money", i[1]);
			synchronized (s) {
				assertEquals("1000", s.invest(p).get("code"));
			}
		}
		ImmediatelyInvestmentAct a = start(ImmediatelyInvestmentAct.class);
		// The lease investment is expected in row 0 and the mortgage in row 1.
		InvestmentListFragment f = (InvestmentListFragment) tab(a, "在投资的标", InvestmentListFragment.class);
		waitFor(() -> f.investList.size() == 2 && f.loadingLayout.getVisibility() == View.GONE);
		String r = row(f, 0);
		assertTrue(r, r.startsWith("项目 | 设备融资租赁B001 | "));
		assertTrue(r, r.contains("剩余期数 | 6 | ") && r.contains("投资金额 | 150.00 | 已收本金 | 0.00 |"));
		assertTrue(row(f, 1).contains("房产抵押贷A001"));

		// The first upward pull asks for the next page, and the stub has no more, so hasMore turns
		// false; the second pull only toasts.
		pull(f, -400);
		waitFor(() -> !f.hasMore);
		pull(f, -400);
		assertEquals("没有更多数据了", toast());
		// A downward pull reloads from the first page, which sets hasMore again while the list
		// stays at two.
		pull(f, 400);
		waitFor(() -> f.hasMore);
		assertEquals(2, f.investList.size());

		BondListFragment b = (BondListFragment) tab(a, "已回收的标", BondListFragment.class);
		waitFor(() -> b.emptyImage.getVisibility() == View.VISIBLE);
		assertEquals(0, b.bonds.size());
	}

	@Test
	public void recoveredTabListsFinishedInvestments() {
		// A fixed UserID is stored instead of logging in, and the stub is expected to hold
		// recovered investments for that id.
		PreferenceUtil.saveLcdUser(app(), "UserID", "10001");
		ImmediatelyInvestmentAct a = start(ImmediatelyInvestmentAct.class);
		BondListFragment b = (BondListFragment) tab(a, "已回收的标", BondListFragment.class);
		waitFor(() -> b.hasMore);
		int n = b.bonds.size();
		String shown = "";
		for (int i = 0; i < n; i++) {
			shown += row(b, i) + "\n";
		}
		// Rows end in newlines, so the expected text must match one row's texts in full, ending
		// with the 3 periods.
		assertTrue(shown, shown.contains("房产抵押贷A005 | 本金(元) | 年化利率 | 收益(元) | 期数 | 10000.00 | 10.5% | 262.50 | 3\n"));
		pull(b, 400);
		// The count must come back unchanged, so a refresh replaces the list rather than appending
		// to it.
		waitFor(() -> b.hasMore && b.bonds.size() == n);
	}
}
