/*
 * Exercises the home tab of MainAct against the stub server. It checks the featured loan's rate,
 * term, amount and progress ring, the three-page banner with its dots and web link, and pull to
 * refresh. The remind-me button stores SHEZHI and TIME, starts TimerServer, and counts down to
 * project 1's opening before swapping to invest now. Further tests cover the logged-out and
 * pending-update cases. Tests that move project 1's opening time restore it to a day in the past
 * in a finally block.
 */
package com.bravario.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravario.AppTestCase;
import com.bravario.activity.newproperty.NewDiyadaiDetail;
import com.bravario.server.StubServer;
import com.bravario.service.TimerServer;
import com.bravario.util.PreferenceUtil;
import com.bravario.wedget.CycleView;
import com.bravario.wedget.WebActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Home's featured loan, banners, pull to refresh; "remind me" and its countdown; "invest now"; the opening-time reminder on home. */
public class HomeAct2Test extends AppTestCase {

	/** MainAct's first tab, once both of its requests have been answered. */
	private static HomeAct2 loadedHome() {
		// MainAct hosts the tabs and getCurrentActivity gives the home activity; refreshing and
		// borrowId both being set stand for the two answered requests.
		HomeAct2 home = (HomeAct2) start(MainAct.class).getCurrentActivity();
		waitFor(() -> home.refreshing && home.borrowId != null);
		return home;
	}

	private static void pullDown(View view) {
		// All four events share one timestamp at x 50: down at y 5, moves to 40 and 300, and up at
		// 300, a 295-pixel downward drag.
		long t = SystemClock.uptimeMillis();
		int[][] moves = {{MotionEvent.ACTION_DOWN, 5}, {MotionEvent.ACTION_MOVE, 40}, {MotionEvent.ACTION_MOVE, 300},
				{MotionEvent.ACTION_UP, 300}};
		for (int[] m : moves) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t, m[0], 50, m[1], 0));
		}
	}

	@Test
	public void homeShowsTheFeaturedLoanAndBannersAndRefreshes() {
		HomeAct2 home = loadedHome();
		assertHttps("/gameindex/oenBorrow");
		assertEquals("12", text(home, R.id.home_text1));
		assertEquals("6", text(home, R.id.home_duration));
		assertEquals("50.0", text(home, R.id.home_money));
		CycleView ring = home.findViewById(R.id.home_progress);
		// The ring animates, so the wait ends only when its progress equals the loan's progress
		// string parsed as an int.
		waitFor(() -> ring.getProgress() == Integer.parseInt(home.progress));

		LinearLayout points = home.findViewById(R.id.points);
		ViewPager pager = home.findViewById(R.id.home_viewpager);
		assertEquals(3, points.getChildCount());
		int item = pager.getCurrentItem();
		// The page changes without animation, and idling the main looper delivers the change so
		// the dots update.
		pager.setCurrentItem(item + 1, false);
		shadowOf(Looper.getMainLooper()).idle();
		// Dots are indexed modulo 3: from item 2 the new page 3 maps to dot 0 and the old page to
		// dot 2.
		assertTrue(points.getChildAt((item + 1) % 3).isEnabled());
		assertFalse(points.getChildAt(item % 3).isEnabled());
		for (int i = 0; i < pager.getChildCount(); i++) {
			// The visible page is the child whose left edge equals the pager's scroll offset; only
			// that one is clicked.
			if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
				pager.getChildAt(i).performClick();
			}
		}
		Intent web = started(home);
		assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
		// Banner links are numbered from 1, so dot index 0 expects banner1.
		assertEquals("http://m.service.example/page/banner" + ((item + 1) % 3 + 1), web.getStringExtra("xieyiurl"));

		((TextView) home.findViewById(R.id.home_money)).setText("");
		// Clearing the amount first makes the wait prove that the refresh reloaded 50.0.
		pullDown(home.findViewById(R.id.home_mRefreshView));
		waitFor(() -> home.refreshing && text(home, R.id.home_money).equals("50.0"));
	}

	@Test
	public void remindMeCountsDownToTheOpeningThenOffersToInvest() {
		logIn(newPhone());
		// The opening time is in epoch seconds, 8 seconds ahead, so the countdown runs out during
		// the test.
		long open = System.currentTimeMillis() / 1000 + 8;
		StubServer.state().setOpenTime("1", open);
		HomeAct2 home = loadedHome();
		View remind = home.findViewById(R.id.home_bottom_button);
		View invest = home.findViewById(R.id.home_bottom_button2);
		assertEquals(View.GONE, invest.getVisibility());
		remind.performClick();
		assertEquals(View.VISIBLE, home.findViewById(R.id.home_bottom_button1).getVisibility());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertFalse(remind.isClickable());
		assertEquals("1", PreferenceUtil.readLcdUser(app(), "SHEZHI"));
		assertEquals(String.valueOf(open), PreferenceUtil.readLcdUser(app(), "TIME"));
		assertEquals(TimerServer.class.getName(), shadowOf(home).getNextStartedService().getComponent().getClassName());

		// Up to 3 seconds left are accepted, since the clock moves between polls; both time views
		// must show the same text.
		waitFor(() -> text(home, R.id.home_time1).matches("00:00:0[0-3]"));
		assertEquals(text(home, R.id.home_time1), text(home, R.id.home_time));
		waitFor(() -> invest.getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, remind.getVisibility());
		// After the opening passes, SHEZHI is cleared to empty and the reminder dialog is closed.
		assertEquals("", PreferenceUtil.readLcdUser(app(), "SHEZHI"));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void remindMeLoggedOutOpensLogin() {
		// A leftover SHEZHI of 1 with nobody logged in is expected to be reset to 0 when home
		// loads.
		PreferenceUtil.putLcdUser(app(), "SHEZHI", "1");
		HomeAct2 home = loadedHome();
		assertEquals("0", PreferenceUtil.readLcdUser(app(), "SHEZHI"));
		home.findViewById(R.id.home_bottom_button).performClick();
		Intent login = started(home);
		assertEquals(LoginAct.class.getName(), login.getComponent().getClassName());
		assertEquals("witchState", login.getStringExtra("witchState"));
		assertEquals(View.GONE, home.findViewById(R.id.home_bottom_button1).getVisibility());
	}

	@Test
	public void investNowOpensTheLoansDetailUnlessAnUpdateIsPending() {
		HomeAct2 home = loadedHome();
		View invest = home.findViewById(R.id.home_bottom_button2);
		assertEquals(View.VISIBLE, invest.getVisibility());
		// A gone value of 1 blocks the click from starting anything; clearing it lets the detail
		// screen open.
		PreferenceUtil.putLcdUser(app(), "gone", "1");
		invest.performClick();
		assertNull(started(home));
		PreferenceUtil.putLcdUser(app(), "gone", "");
		invest.performClick();
		Intent intent = started(home);
		assertEquals(NewDiyadaiDetail.class.getName(), intent.getComponent().getClassName());

		NewDiyadaiDetail detail = start(NewDiyadaiDetail.class, intent);
		assertEquals(home.borrowName, text(detail, R.id.id_more_title_rlyt_tv));
		assertEquals("12", text(detail, R.id.tv_nhsy));
		assertEquals(home.paymentTime, text(detail, R.id.tv_sksj));
	}

	@Test
	public void afterTheReminderFiredHomeOffersToInvestAtOnce() {
		// The opening is an hour ahead, yet with TIXING set to tixing the invest button must still
		// open the detail screen.
		StubServer.state().setOpenTime("1", System.currentTimeMillis() / 1000 + 3600);
		try {
			PreferenceUtil.putLcdUser(app(), "TIXING", "tixing");
			HomeAct2 home = loadedHome();
			home.findViewById(R.id.home_bottom_button2).performClick();
			assertEquals(NewDiyadaiDetail.class.getName(), started(home).getComponent().getClassName());
		} finally {
			// Puts project 1's opening 86400 seconds, one day, in the past even when the
			// assertions fail.
			StubServer.state().setOpenTime("1", System.currentTimeMillis() / 1000 - 86400);
		}
	}
}
