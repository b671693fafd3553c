/*
 * Tests the transaction record list against investments made directly on StubServer's state. The
 * first page shows ten entries, a pull-up loads the eleventh, a further pull-up reports no more,
 * and a pull-down refresh returns to a single page of ten. pull imitates the gesture by scrolling
 * the list to the matching end and feeding raw touch events to the AbPullToRefreshView, and row
 * builds an adapter view to read one field.
 */
package com.bravario.activity;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ab.view.pullview.AbPullToRefreshView;
import com.bravario.AppTestCase;
import com.bravario.server.State;
import com.bravario.server.StubServer;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/** Transaction records, ten a page. */
public class TransactionRecordActTest extends AppTestCase {

	/** Scrolls the list to its top or end and drags it down (dy > 0, refresh) or up (load more). */
	private static void pull(TransactionRecordAct a, float dy) {
		AbPullToRefreshView v = a.findViewById(R.id.transaction_refreshview);
		ListView list = v.findViewById(R.id.transaction_listview);
		// A refresh needs the list at its top, and load-more needs it at its last item.
		list.setSelection(dy > 0 ? 0 : list.getCount() - 1);
		waitFor(() -> true);
		long t = SystemClock.uptimeMillis();
		for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
			// Down at y = 500, then move and up at 500 + dy, all at x = 0 with one timestamp, sent
			// straight to onTouchEvent.
			v.onTouchEvent(MotionEvent.obtain(t, t, action, 0, action == MotionEvent.ACTION_DOWN ? 500 : 500 + dy, 0));
		}
	}

	private static String row(TransactionRecordAct a, int position, int id) {
		ListView list = a.findViewById(R.id.transaction_listview);
		// Builds the row through the adapter so a row can be read even when it is off screen.
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
	}

	@Test
	public void listsTheMoneyLogPageByPage() {
		String uid = logIn(newPhone());
		State s = StubServer.state();
		s.setRealName(uid, "褚四", "3301011990" + uid + "123");
		s.setBalance(uid, "1000");
		for (int i = 1; i <= 11; i++) {
			Map<String, String> p = new HashMap<>();
			p.put("uid", uid);
			// Ten investments go to borrow 1 and the last to borrow 11, so the newest record names
			// a different project from the rest.
			p.put("borrow_id", i < 11 ? "1" : "11");
			p.put("money", "50");
			// Locked on the State object, since the same instance is shared with StubServer.
			synchronized (s) {
				assertEquals("1000", s.invest(p).get("code"));
			}
		}
		TransactionRecordAct a = start(TransactionRecordAct.class);
		waitFor(() -> a.records.size() == 10);
		// Each investment of 50 shows as a negative amount with two decimals.
		assertEquals("-50.00", row(a, 0, R.id.transaction_item_money));
		// The last investment, the one in borrow 11, is row 0, and the earlier ones follow down to
		// row 9.
		assertEquals("投资设备融资租赁B001", row(a, 0, R.id.transaction_item_info));
		assertEquals("投资房产抵押贷A001", row(a, 9, R.id.transaction_item_info));
		pull(a, -400);
		waitFor(() -> a.records.size() == 11);
		pull(a, -400);
		assertEquals("没有数据了", toast());
		assertEquals(11, a.records.size());
		pull(a, 400);
		ListView list = a.findViewById(R.id.transaction_listview);
		list.layout(list.getLeft(), list.getTop() + 1, list.getRight(), list.getBottom() + 1); // a layout pass before the answer
		waitFor(() -> a.records.size() == 10);
		// A further looper pass confirms the refresh does not append a second page: the count
		// stays at ten.
		waitFor(() -> true);
		assertEquals(10, a.records.size());
	}

	@Test
	public void noRecordsShowsTheEmptyImage() {
		logIn(newPhone());
		TransactionRecordAct a = start(TransactionRecordAct.class);
		// With no records the empty image shows, and a pull-up still reports no data.
		waitFor(() -> a.emptyImage.getVisibility() == View.VISIBLE);
		pull(a, -400);
		assertEquals("没有数据了", toast());
	}
}
