/*
 * Checks the invest tab's three sub-tab lists against the stub server: mortgage, lease and
 * transfer market. For each it checks what the first row shows, a pull down that picks up new
 * data, paging until the list reports its end, and what a row tap hands to the detail screen. The
 * lists are reached through the main screen's invest button and the sliding tab view; a positive
 * drag distance pulls down to refresh and a negative one pulls up for the next page. Further tests
 * cover the reload flags that detail screens leave in the preferences, and failed or broken server
 * answers.
 */
package com.bravario.activity.property;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.bravario.AppTestCase;
import com.bravario.activity.MainAct;
import com.bravario.activity.R;
import com.bravario.activity.newproperty.NewDiyadaiDetail;
import com.bravario.activity.newproperty.NewRongZiDetail;
import com.bravario.activity.newproperty.NewTransactionDetail;
import com.bravario.server.StubServer;
import com.bravario.util.PreferenceUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The invest tab's three lists, their refresh, paging ends and row taps. */
public class PropertyActTest extends AppTestCase {

	@Test
	public void mortgageListRefreshesPagesToItsEndAndOpensALoan() {
		ListView list = openTab(0);
		// All six seeded mortgage loans fit on the first page, so the count stays 6 through
		// refresh and paging.
		assertEquals(6, list.getAdapter().getCount());
		View row = list.getChildAt(0), locked = list.getChildAt(1);
		String first = texts(row, new StringBuilder()).toString();
		assertTrue(first, first.startsWith("房产抵押贷A001 | 12 | 年化收益(%) | 规模  | 50.00 | 期限  | 期限6个月 | "));
		assertEquals(View.GONE, row.findViewById(R.id.new_diay_yue).getVisibility());
		// The second row is password locked and shows its marker; the first row has none.
		assertEquals(View.VISIBLE, locked.findViewById(R.id.new_diay_yue).getVisibility());

		// someone else invests 5000 of 500000: a pull down shows one per cent more
		refreshShowsAnInvestment(list, R.id.new_diya_progress, "1", "5000");
		assertEquals(6, list.getAdapter().getCount());

		// The project lists end with a different message from the market's.
		pageToEnd(list, "没有数据了");
		assertEquals(6, list.getAdapter().getCount());
		// The last row is a finished loan, with no progress bar and the finished icon.
		View finished = list.getChildAt(list.getChildCount() - 1);
		assertEquals(View.GONE, finished.findViewById(R.id.rl_new_progress).getVisibility());
		assertEquals(R.drawable.licai_zhaiquanzhuanrang_wancheng, shadowOf(((ImageView) finished
				.findViewById(R.id.new_diya_state_icon)).getDrawable()).getCreatedFromResId());

		// After scrolling back to the top, idling lays out row 0 again before it is tapped.
		list.setSelection(0);
		shadowOf(Looper.getMainLooper()).idle();
		list.performItemClick(list.getChildAt(0), 0, 0);
		Intent detail = started((Activity) list.getContext());
		assertEquals(NewDiyadaiDetail.class.getName(), detail.getComponent().getClassName());
		// The tap hands the loan over through preferences (id 1, status 2) and passes the
		// repayment type as an extra.
		assertEquals("1", PreferenceUtil.readLcdUser(app(), "DIYAID"));
		assertEquals("2", PreferenceUtil.readLcdUser(app(), "STUAS"));
		assertEquals("按月付息,到期还本", detail.getStringExtra("repayment_type"));
	}

	@Test
	public void leaseListRefreshesPagesToItsEndAndOpensAProject() {
		ListView list = openTab(1);
		assertEquals(5, list.getAdapter().getCount());
		View row = list.getChildAt(0), locked = list.getChildAt(1);
		String first = texts(row, new StringBuilder()).toString();
		assertTrue(first, first.startsWith("设备融资租赁B001 | 11 | 年化收益(%) | 规模  | 80.00 | 期限  | 期限6个月 | "));
		assertEquals(View.GONE, row.findViewById(R.id.new_rongzi_yue).getVisibility());
		assertEquals(View.VISIBLE, locked.findViewById(R.id.new_rongzi_yue).getVisibility());

		// 8000 must likewise be one per cent of project 11's total, because the helper requires
		// the progress to rise by exactly one point.
		refreshShowsAnInvestment(list, R.id.new_rongzi_progress, "11", "8000");
		assertEquals(5, list.getAdapter().getCount());
		pageToEnd(list, "没有数据了");
		assertEquals(5, list.getAdapter().getCount());

		list.setSelection(0);
		shadowOf(Looper.getMainLooper()).idle();
		list.performItemClick(list.getChildAt(0), 0, 0);
		assertEquals(NewRongZiDetail.class.getName(), started((Activity) list.getContext()).getComponent().getClassName());
		// The lease row stores its project id and duration for NewRongZiDetail to read.
		assertEquals("11", PreferenceUtil.readLcdUser(app(), "RZID"));
		assertEquals("6", PreferenceUtil.readLcdUser(app(), "DURATION"));
	}

	@Test
	public void transferMarketShowsTheServersOffersRefreshesAndPagesToItsEnd() {
		ListView list = openTab(2);
		@SuppressWarnings("unchecked")
		Map<String, Object> newest = ((List<Map<String, Object>>) StubServer.state().transfers(new HashMap<>()).get("data")).get(0);
		assertEquals(newest.get("borrow_name") + " | " + newest.get("borrow_interest_rate") + " | 年化收益(%) | 债权  | "
				+ newest.get("money") + " | 转让价  | " + newest.get("transfer_price") + " | 剩余期限  | 余期" + newest.get("period")
				+ "个月 | 购买", texts(list.getChildAt(0), new StringBuilder()).toString());

		int count = list.getAdapter().getCount();
		// With NEEDREFRESH set, a pull down reloads and clears the flag; an empty flag marks the
		// reload as done, and the unchanged count shows that no rows were doubled.
		PreferenceUtil.putLcdUser(app(), "NEEDREFRESH", "1");
		drag(list.getParent(), 200);
		waitFor(() -> PreferenceUtil.readLcdUser(app(), "NEEDREFRESH").isEmpty());
		assertEquals(count, list.getAdapter().getCount());
		pageToEnd(list, "没有更多数据了");
		assertEquals(count, list.getAdapter().getCount());

		list.setSelection(0);
		shadowOf(Looper.getMainLooper()).idle();
		list.performItemClick(list.getChildAt(0), 0, 0);
		assertEquals(NewTransactionDetail.class.getName(), started((Activity) list.getContext()).getComponent().getClassName());
		// The tap stores the transfer id and its invest id for the detail screen.
		assertEquals(newest.get("id"), PreferenceUtil.readLcdUser(app(), "ZRID"));
		assertEquals(newest.get("invest_id"), PreferenceUtil.readLcdUser(app(), "invest_id"));
	}

	@Test
	public void aReloadAskedForOnStartShowsEachRowOnceAndKeepsTheRowsTappable() {
		// The three flags, one per sub-tab and in tab order, paired with each list's full seed
		// size.
		String[] asks = {"DiYaRefresh", "RongZiRefresh", "NEEDREFRESH"};
		@SuppressWarnings("unchecked")
		int[] counts = {6, 5, ((List<Object>) StubServer.state().transfers(new HashMap<>()).get("data")).size()};
		for (String ask : asks) {
			// All three flags are set before the activity is built, so each list meets its flag on
			// its very first load.
			PreferenceUtil.putLcdUser(app(), ask, "1");
		}
		ActivityController<PropertyAct> controller = Robolectric.buildActivity(PropertyAct.class).setup();
		ViewGroup tabs = controller.get().findViewById(R.id.mAbSlidingTabView);
		ListView[] lists = new ListView[3];
		for (int i = 0; i < 3; i++) {
			((ViewGroup) tabs.getChildAt(0)).getChildAt(i).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			lists[i] = ((ViewGroup) tabs.getChildAt(1)).getChildAt(i).findViewById(R.id.listview);
			String ask = asks[i];
			ListView list = lists[i];
			// A list is done once it has rows and has cleared its flag.
			waitFor(() -> list.getChildCount() > 0 && PreferenceUtil.readLcdUser(app(), ask).isEmpty());
		}
		// a second answer to page one would be in by now
		long end = System.currentTimeMillis() + 500;
		waitFor(() -> System.currentTimeMillis() > end);
		for (int i = 0; i < 3; i++) {
			// Each list must still hold exactly its seed count, with no row doubled.
			assertEquals(counts[i], lists[i].getAdapter().getCount());
		}

		// back from an investment, the list shown reloads, and its rows can be tapped while it does
		for (int i = 0; i < 3; i++) {
			((ViewGroup) tabs.getChildAt(0)).getChildAt(i).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			PreferenceUtil.putLcdUser(app(), asks[i], "1");
			// Setting the flag and cycling the activity through stop and restart is how a return
			// from a detail screen is played here; the row is then tapped at once, while the
			// reload is still running.
			controller.pause().stop().restart().start().resume();
			lists[i].performItemClick(lists[i].getChildAt(0), 0, 0);
			assertTrue(started(controller.get()) != null);
			String ask = asks[i];
			waitFor(() -> PreferenceUtil.readLcdUser(app(), ask).isEmpty());
			// After the reload the count is unchanged, so the reload replaced the rows instead of
			// adding to them.
			assertEquals(counts[i], lists[i].getAdapter().getCount());
		}
	}

	/** Another investor puts money into the project; a pull down shows its progress one per cent higher. */
	private static void refreshShowsAnInvestment(ListView list, int progress, String project, String money) {
		// The first row's progress is read as an integer percentage.
		String before = text(list.getChildAt(0), progress);
		Map<String, String> p = new HashMap<>();
		p.put("uid", StubServer.state().addUser(newPhone(), "123456", null));
		StubServer.state().setRealName(p.get("uid"), "王五", "110101199001011111");
		StubServer.state().setBalance(p.get("uid"), money);
		p.put("borrow_id", project);
		p.put("money", money);
		// The new investor holds exactly the amount, and the direct investment on the stub must be
		// accepted before the pull down.
		assertEquals("1000", StubServer.state().invest(p).get("code"));
		drag(list.getParent(), 200);
		// The new progress arrives asynchronously, so the test waits for the label to change
		// before checking its value.
		waitFor(() -> !before.equals(text(list.getChildAt(0), progress)));
		assertEquals(Integer.parseInt(before) + 1, Integer.parseInt(text(list.getChildAt(0), progress)));
	}

	@Test
	public void aBrokenAnswerToAPullDownEmptiesTheProjectListsOnScreen() {
		for (int tab = 0; tab < 2; tab++) {
			ListView list = openTab(tab);
			// Both project tabs use the index path, so the same failure is set up for each tab;
			// the pull down then leaves no rows on screen.
			failNext("/gameinvest/index", 200);
			drag(list.getParent(), 200);
			waitFor(() -> list.getChildCount() == 0);
		}
	}

	@Test
	public void aFailedOrBrokenMarketPageEndsThePull() {
		failNext("/gameinvest/transfer", 500);
		ListView list = showTab(2);
		// The first market load fails with 500, giving the failure toast; a pull up then reports
		// no more data at once, with nothing loaded.
		waitFor(() -> "网络访问失败,请重新刷新".equals(toast()));
		drag(list.getParent(), -200);
		assertEquals("没有更多数据了", toast());
		failNext("/gameinvest/transfer", 500);
		drag(list.getParent(), 200);
		// A failing pull down shows the same toast, and the next pull down succeeds and shows rows
		// again.
		waitFor(() -> "网络访问失败,请重新刷新".equals(toast()));
		drag(list.getParent(), 200);
		waitFor(() -> list.getChildCount() > 0);
		failNext("/gameinvest/transfer", 200);
		drag(list.getParent(), 200);
		// The failure with status 200 empties the list, and a further pull down fills it again.
		waitFor(() -> list.getChildCount() == 0);
		drag(list.getParent(), 200);
		waitFor(() -> list.getChildCount() > 0);
	}

	/** Starts the app, opens the invest tab and its sub-tab, and waits for the list's first page. */
	private static ListView openTab(int tab) {
		ListView list = showTab(tab);
		// showTab returns before any data arrives, so this waits for the first page.
		waitFor(() -> list.getChildCount() > 0);
		return list;
	}

	/** Starts the app, opens the invest tab and its sub-tab, and returns its list. */
	private static ListView showTab(int tab) {
		MainAct main = start(MainAct.class);
		main.findViewById(R.id.radio_property_btn).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The invest button swaps in the hosted PropertyAct, which is reached through
		// getCurrentActivity.
		ViewGroup tabs = main.getCurrentActivity().findViewById(R.id.mAbSlidingTabView);
		((ViewGroup) tabs.getChildAt(0)).getChildAt(tab).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		ViewGroup shown = (ViewGroup) tabs.getChildAt(1);
		// The page just shown is taken as the last child of the pager container.
		return shown.getChildAt(shown.getChildCount() - 1).findViewById(R.id.listview);
	}

	/** Scrolls to the last row and pulls up until the list says it has no more. */
	private static void pageToEnd(ListView list, String end) {
		list.setSelection(list.getCount() - 1);
		// Each round pulls up until the list toasts its end message, which differs from list to
		// list.
		waitFor(() -> {
			drag(list.getParent(), -200);
			return end.equals(toast());
		});
	}

	private static String text(View view, int id) {
		return ((android.widget.TextView) view.findViewById(id)).getText().toString();
	}
}
