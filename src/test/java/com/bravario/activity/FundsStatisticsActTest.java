/*
 * Verifies the funds statistics and funds management screens for one investor set up by
 * investor(). That user has a 1000 yuan balance and puts 100 into project 1 and 150 into project
 * 11. Both screens read their figures from the stub server, so every expected value follows by
 * arithmetic: 250 invested in total and 750 still available.
 */
package com.bravario.activity;

import static org.junit.Assert.assertEquals;

import com.bravario.AppTestCase;
import com.bravario.server.State;
import com.bravario.server.StubServer;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/** Funds statistics, and the funds management screen the host starts. */
public class FundsStatisticsActTest extends AppTestCase {

	/** A new user with 1000 yuan who invested 100 in a mortgage (project 1) and 150 in a lease (project 11). */
	private static void investor() {
		String uid = logIn(newPhone());
		State s = StubServer.state();
		s.setRealName(uid, "冯二", "1301011990" + uid + "123");
		s.setBalance(uid, "1000");
		// Each pair is a borrow id and an amount, and each invest must return code 1000, so a
		// failed setup fails before any screen opens.
		for (String[] i : new String[][] {{"1", "100"}, {"11", "150"}}) {
			Map<String, String> p = new HashMap<>();
			p.put("uid", uid);
			p.put("borrow_id", i[0]);
			p.put("money", i[1]);
			synchronized (s) {
				assertEquals("1000", s.invest(p).get("code"));
			}
		}
	}

	@Test
	public void statisticsShowTheFiguresAndAmountsPerProduct() {
		investor();
		FundsStatisticsAct a = start(FundsStatisticsAct.class);
		// Both fields are waited on before any assertion, so the summary request has filled the
		// screen.
		waitFor(() -> text(a, R.id.zjtj_zqzr).length() > 0 && text(a, R.id.id_funds_statistics_rlyt13_tv).length() > 0);
		assertHttps("/gamemember/summary");
		assertEquals("250.00", text(a, R.id.id_funds_statistics_rlyt8_tv));
		assertEquals("0.00", text(a, R.id.id_funds_statistics_rlyt13_tv));
		assertEquals("100.00", text(a, R.id.zjtj_diyadai));
		assertEquals("150.00", text(a, R.id.zjtj_rongzizulin));
		assertEquals("0.00", text(a, R.id.zjtj_zqzr));
		assertEquals("0.00", a.pendingRepayText.getText().toString());
		assertEquals(false, a.loadingDialog.isShowing());
	}

	@Test
	public void fundsManagementShowsBalanceFrozenAndPerProductAmounts() {
		investor();
		FoundsManagementAct a = start(FoundsManagementAct.class);
		waitFor(() -> text(a, R.id.id_funds_management_rlyt9_tv).length() > 0);
		// 750.00 is 1000 minus 250 invested, 250.00 is 100 + 150, and 1000.00 is their sum.
		assertEquals("750.00", text(a, R.id.id_funds_management_rlyt2_tv));
		assertEquals("250.00", text(a, R.id.id_funds_management_rlyt3_tv3));
		assertEquals("100.00", text(a, R.id.id_funds_management_rlyt4_tv));
		assertEquals("150.00", text(a, R.id.id_funds_management_rlyt5_tv));
		assertEquals("1000.00", text(a, R.id.id_funds_management_rlyt7_tv));
	}
}
