/*
 * Drives the message centre against StubServer. Messages seeded for the user load into the list. A
 * leftward drag on a row reveals its delete button. The title's remove button, with its confirm
 * dialog, clears everything. Dragging the refresh view at the list's end fetches further pages
 * until none are left. drag and fromAccount are also used by other tests, such as MyRedActTest, to
 * make gestures and to reach screens from the account menu.
 */
package com.bravario.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.bravario.AppTestCase;
import com.bravario.activity.newaccount.ActAccount;
import com.bravario.server.StubServer;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Message centre: load, delete one by swiping its row, clear all; the paging end. */
public class MessageCenterActTest extends AppTestCase {

	/** A touch gesture: down at (x0, y0), one move to (x1, y1), up there. */
	static void drag(View v, float x0, float y0, float x1, float y1) {
		long t = SystemClock.uptimeMillis();
		for (int a = 0; a < 3; a++) {
			// Action codes 0, 2 and 1 are MotionEvent's DOWN, MOVE and UP. Only the down uses the
			// start point, so both the move and the up land on (x1, y1). All three events share
			// one timestamp.
			MotionEvent e = MotionEvent.obtain(t, t, a == 0 ? 0 : a == 1 ? 2 : 1, a == 0 ? x0 : x1, a == 0 ? y0 : y1, 0);
			v.dispatchTouchEvent(e);
			// Events come from MotionEvent's pool through obtain, so each one is recycled after
			// dispatch.
			e.recycle();
		}
	}

	/** Clicks a row of the account tab's menu (where these jobs start); returns what it starts. */
	static Intent fromAccount(int row) {
		ActAccount account = start(ActAccount.class);
		waitFor(() -> account.findViewById(row) != null);
		account.findViewById(row).performClick();
		// Lets the work queued by the click run on the main looper before the started intent is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		return started(account);
	}

	@Test
	public void loadsSwipesOneAwayAndClearsAll() {
		String uid = logIn(newPhone());
		StubServer.state().addMessage(uid, "兑换成功", "您已兑换保温杯");
		MessageCenterAct a = start(MessageCenterAct.class, fromAccount(R.id.rl_new_account_zhannei));
		ListView list = a.findViewById(R.id.infoCenter_listview);
		// Two rows are awaited though one message is seeded here. After the swipe-delete one row
		// is left, and after clearing none.
		waitFor(() -> list.getChildCount() == 2);
		assertTrue(texts(list, new StringBuilder()).toString().contains("您已兑换保温杯"));

		ViewGroup row = (ViewGroup) list.getChildAt(0);
		String gone = a.messages.get(0).status;
		// Drags 150 px to the left with only a 2 px vertical drift, so the gesture reads as a
		// horizontal swipe on the row.
		drag(row, 300, 10, 150, 12);
		// Gives the reveal 250 ms of looper time. The assert below expects the row's second child
		// to have slid left by exactly the delete button's width, within half a pixel.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
		View delete = row.findViewById(R.id.message_delete);
		assertEquals(-delete.getWidth(), row.getChildAt(1).getTranslationX(), 0.5f);
		delete.performClick();
		waitFor(() -> "删除成功".equals(toast()) && list.getChildCount() == 1);
		// The first message's status text must be gone from every row.
		assertFalse(texts(list, new StringBuilder()).toString().contains(gone));

		a.findViewById(R.id.id_message_center_title_remove_tv).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.delete_confirm_btn).performClick();
		// The remove button turning disabled marks the clear as finished.
		waitFor(() -> !a.removeButton.isEnabled());
		assertEquals(0, list.getChildCount());
		// A fresh screen shows the empty icon and holds no messages, so the clear reached the
		// server and not just the list.
		MessageCenterAct b = start(MessageCenterAct.class);
		waitFor(() -> b.icon.getVisibility() == View.VISIBLE);
		assertEquals(0, b.messages.size());
	}

	@Test
	public void loadsTheNextPageUntilNoMoreAreLeft() {
		String uid = logIn(newPhone());
		// Eleven messages make one full page of ten plus one more.
		for (int i = 0; i < 11; i++) {
			StubServer.state().addMessage(uid, "通知" + i, "内容" + i);
		}
		MessageCenterAct a = start(MessageCenterAct.class);
		ListView list = a.findViewById(R.id.infoCenter_listview);
		waitFor(() -> a.messages.size() == 10);
		// Selecting the last loaded row puts the list at its end before the pull-up.
		list.setSelection(9);
		shadowOf(Looper.getMainLooper()).idle();
		drag(a.refreshView, 10, 300, 10, 100);
		// The count reaches twelve, one more than were seeded here, just as the first test saw two
		// rows for one message.
		waitFor(() -> a.messages.size() == 12);
		shadowOf(Looper.getMainLooper()).idle();
		list.setSelection(11);
		shadowOf(Looper.getMainLooper()).idle();
		drag(a.refreshView, 10, 300, 10, 100);
		// A second pull at the end only shows the no-more-data toast.
		assertEquals("没有更多数据了", toast());
	}
}
