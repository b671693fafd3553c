/*
 * Checks the asset pie chart twice: first for a user with nothing, then for a user who has
 * invested part of a balance. It covers the total, the amount of each part, the chart's share
 * values and the link to the transaction records. The investment is made directly on the stub
 * state before the second screen starts.
 */
package com.bravario.activity.property;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.bravario.AppTestCase;
import com.bravario.activity.R;
import com.bravario.activity.TransactionRecordAct;
import com.bravario.server.State;
import com.bravario.server.StubServer;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/** The asset pie chart, which the host starts. */
public class PieChartActivityTest extends AppTestCase {

	@Test
	public void pieChartSharesTheAssetsAndLinksToTheRecords() {
		String uid = logIn(newPhone());
		PieChartActivity empty = start(PieChartActivity.class);
		// Waiting for chartFrame to go means the summary answer has been applied before the totals
		// are read.
		waitFor(() -> empty.chartFrame.getVisibility() == View.GONE);
		assertHttps("/gamemember/summary");
		assertEquals("0.00", text(empty, R.id.zongzichan));

		State s = StubServer.state();
		s.setRealName(uid, "冯二", "1301011990" + uid + "123");
		s.setBalance(uid, "1000");
		Map<String, String> p = new HashMap<>();
		p.put("uid", uid);
		p.put("borrow_id", "1");
		p.put("money", "250");
		synchronized (s) {
			// Investing 250 of the 1000 balance leaves 750 available and 250 invested, still 1000
			// in total.
			assertEquals("1000", s.invest(p).get("code"));
		}
		PieChartActivity a = start(PieChartActivity.class);
		waitFor(() -> a.chartFrame.getVisibility() == View.GONE);
		assertEquals("1000.00", text(a, R.id.zongzichan));
		assertEquals("￥  750.00", text(a, R.id.account_canusemoney));
		assertEquals("￥  250.00", text(a, R.id.account_canusemoney2));
		assertEquals("￥  0.00", text(a, R.id.account_canusemoney3));
		// The values are percentages of the total: 750 / 1000 gives 75, 250 / 1000 gives 25, and
		// the other two parts are empty.
		assertArrayEquals(new float[] {75, 25, 0, 0}, a.values, 0.01f);
		a.findViewById(R.id.account_jiaoyi).performClick();
		assertEquals(TransactionRecordAct.class.getName(), started(a).getComponent().getClassName());
	}
}
