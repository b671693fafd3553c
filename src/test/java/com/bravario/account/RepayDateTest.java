/*
 * Drives the repayment calendar against the stub server. A logged-in user with a real name and a
 * 2000 balance invests 1200 in project 11 before the screen opens, because the screen reads that
 * investment from the shared StubServer.state(). The calendar opens on the current month with zero
 * figures. Moving to the next month loads its repayment dates and its monthly figure, and tapping
 * the due day fetches that day's amount. Moving back empties the date list again.
 */
package com.bravario.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.bravario.AppTestCase;
import com.bravario.activity.R;
import com.bravario.server.State;
import com.bravario.server.StubServer;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/** Repayment calendar: the month's figures and repayment days, month change, a day's amount. */
public class RepayDateTest extends AppTestCase {

	@Test
	public void showsTheRepaymentsOfTheNextMonthAndOfADay() {
		String uid = logIn(newPhone());
		State s = StubServer.state();
		s.setRealName(uid, "赵六", "110101199001011234");
		s.setBalance(uid, "2000");
		Map<String, String> p = new HashMap<>();
		p.put("uid", uid);
		p.put("borrow_id", "11");
		p.put("money", "1200");
		// Holding the state's monitor keeps invest from interleaving with any other code that
		// synchronizes on the same object; code 1000 is required before the screen starts.
		synchronized (s) {
			assertEquals("1000", s.invest(p).get("code"));
		}
		// The single repayment is expected exactly one month ahead; due.toString() gives the ISO
		// yyyy-MM-dd text that dateList and KCalendar.dates hold.
		LocalDate today = LocalDate.now(), due = today.plusMonths(1);

		RepayDate r = start(RepayDate.class);
		waitFor(() -> text(r, R.id.today_des).equals("今日应收本息") && !r.loadingDialog.isShowing());
		assertEquals(today.getYear() + "年" + today.getMonthValue() + "月", text(r, R.id.popupwindow_calendar_month));
		assertEquals("0.00", text(r, R.id.hksj_bx));
		assertEquals("0.00", text(r, R.id.hksj_byys));

		r.findViewById(R.id.popupwindow_calendar_next_month).performClick();
		assertEquals(due.getYear() + "年" + due.getMonthValue() + "月", text(r, R.id.popupwindow_calendar_month));
		waitFor(() -> r.dateList.contains(due.toString()));
		assertHttps("/gamemember/hkfy");
		assertEquals("11.00", text(r, R.id.hksj_byys));
		KCalendar k = r.calendar;
		ViewGroup grid = (ViewGroup) k.getChildAt(1);
		// The month grid is scanned as 6 rows of 7 cells, and the child view at the matching row
		// and column is clicked, so the dates array and the grid's children must stay aligned.
		for (int row = 0; row < 6; row++) {
			for (int col = 0; col < 7; col++) {
				if (k.dates[row][col].equals(due.toString())) {
					((ViewGroup) grid.getChildAt(row)).getChildAt(col).performClick();
				}
			}
		}
		waitFor(() -> text(r, R.id.hksj_bx).equals("11.00"));
		assertHttps("/gamemember/hkfyd");
		assertEquals("所选日应收本息", text(r, R.id.today_des));

		r.findViewById(R.id.popupwindow_calendar_last_month).performClick();
		assertEquals(today.getYear() + "年" + today.getMonthValue() + "月", text(r, R.id.popupwindow_calendar_month));
		// Waiting for the monthly figure to return to 0.00 ensures the previous month's response
		// has landed before the empty date list is checked.
		waitFor(() -> text(r, R.id.hksj_byys).equals("0.00"));
		assertTrue(r.dateList.isEmpty());
	}
}
