/*
 * Tests RongZiInfoAct by reaching it the way the app does. open saves the project's preferences,
 * starts NewRongZiDetail, clicks its info row and starts RongZiInfoAct from the intent that click
 * fired. The first test compares each of the four tabs with the stub server's own data. The second
 * checks the invest button's witchState extra and the bid-password lock dialog. The third makes
 * single requests fail. The tab, lockDialog, pageToEnd and image-preview helpers come from
 * ProjectInfoActTest, so both screens share them.
 */
package com.bravario.activity.property;

import static com.bravario.activity.property.ProjectInfoActTest.lockDialog;
import static com.bravario.activity.property.ProjectInfoActTest.pageToEnd;
import static com.bravario.activity.property.ProjectInfoActTest.previewOpensAndBackOrTapCloses;
import static com.bravario.activity.property.ProjectInfoActTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.bravario.AppTestCase;
import com.bravario.activity.R;
import com.bravario.activity.newproperty.NewRongZiDetail;
import com.bravario.server.StubServer;
import com.bravario.util.PreferenceUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** A lease project's full information in four tabs; its bid password "lock" dialog. */
public class RongZiInfoActTest extends AppTestCase {

	@Test
	public void showsDetailsFinancingImagesAndInvestorsOfALeaseProject() {
		// Project "11" has no password. Later tests use "12" with "6666", and the button's
		// behaviour depends on that pair.
		RongZiInfoAct info = open("11", "");
		assertEquals("融租详情", text(info, R.id.id_projectinfo_title_tv));
		// The expected values come from the stub's state for the query id = borrow_id = "11". The
		// assertions therefore follow whatever data the stub holds, not literals.
		Map<String, String> p = new HashMap<>();
		p.put("id", "11");
		p.put("borrow_id", "11");
		Map<?, ?> text = (Map<?, ?>) StubServer.state().leaseText(p).get("data");
		// The text loads asynchronously, so only the first field is awaited. The next two fields
		// are asserted at once, which relies on them being filled in the same pass.
		waitFor(() -> text.get("Borrowing_describe").equals(text(info, R.id.tv_xmxxdetail)));
		assertEquals(text.get("Purpose"), text(info, R.id.tv_zjytdetail));
		assertEquals(text.get("due_diligence"), text(info, R.id.tv_jyzkdetail));

		tab(info, 1);
		Map<?, ?> finance = (Map<?, ?>) StubServer.state().leaseFinance(p).get("data");
		waitFor(() -> finance.get("information").equals(text(info, R.id.tv_jjdetail)));
		assertEquals(finance.get("assess"), text(info, R.id.tv_pinggudetail));
		assertEquals(finance.get("fengkong"), text(info, R.id.tv_fxkzdetail));
		assertEquals(finance.get("jiekuan_speak"), text(info, R.id.tv_ssdetail));

		// tab returns the selected tab's view. Both grids are expected to hold two images, and the
		// first grid's children are awaited because they appear only after loading.
		GridView images = tab(info, 2).findViewById(R.id.gv_grid1);
		waitFor(() -> images.getChildCount() == 2);
		assertEquals(2, ((GridView) info.findViewById(R.id.gv_grid2)).getAdapter().getCount());
		previewOpensAndBackOrTapCloses(images, 0);

		List<?> investors = (List<?>) StubServer.state().investors(p).get("data");
		// The stub's last investor is the newest. The list shows it as its first row, at child 1,
		// because one extra item sits ahead of the rows.
		Map<?, ?> newest = (Map<?, ?>) investors.get(investors.size() - 1);
		ListView list = tab(info, 3).findViewById(R.id.listview);
		// The first page shows at most 10 investors plus the extra item. For example, 23 investors
		// give 11 items here and 24 after pageToEnd.
		waitFor(() -> list.getAdapter().getCount() == Math.min(investors.size(), 10) + 1);
		// texts joins the row's visible texts. The row must begin with the name, then the
		// ￥-prefixed capital.
		String row = texts(list.getChildAt(1), new StringBuilder()).toString();
		assertTrue(row, row.startsWith(newest.get("user_name") + " | ￥" + newest.get("investor_capital") + " | "));
		// pageToEnd loads every remaining page, so the count becomes every investor plus the extra
		// item.
		pageToEnd(list);
		assertEquals(investors.size() + 1, list.getAdapter().getCount());
	}

	@Test
	public void bidPasswordLocksTheLeaseProject() {
		RongZiInfoAct info = open("11", "");
		info.findViewById(R.id.id_projectinfo_tz_tv).performClick();
		// Before logIn, the unpassworded project's button fires an intent with witchState "10",
		// while the passworded one's carries "".
		assertEquals("10", started(info).getStringExtra("witchState"));
		info = open("12", "6666");
		info.findViewById(R.id.id_projectinfo_tz_tv).performClick();
		assertEquals("", started(info).getStringExtra("witchState"));

		logIn(newPhone());
		Dialog lock = lockDialog(info);
		lock.findViewById(R.id.yuebiao_confirm_btn).performClick();
		// An empty password is refused on the spot, with a toast and no request.
		assertEquals("密码不能为空", toast());
		((EditText) lock.findViewById(R.id.yuebiao_edittext)).setText("1234");
		lock.findViewById(R.id.yuebiao_confirm_btn).performClick();
		// A wrong password gets the failure toast only after the server answers, so the test
		// waits; the dialog is then dismissed.
		waitFor(() -> "锁定失败".equals(toast()));
		assertFalse(lock.isShowing());

		// The failed attempt closed the dialog, so a fresh one is opened for the right password.
		Dialog right = lockDialog(info);
		((EditText) right.findViewById(R.id.yuebiao_edittext)).setText("6666");
		// Clearing earlier toasts lets assertNull prove that a successful lock shows no toast at
		// all, rather than a leftover failure.
		ShadowToast.reset();
		right.findViewById(R.id.yuebiao_confirm_btn).performClick();
		waitFor(() -> !right.isShowing());
		assertNull(toast());
		assertTrue(info.isFinishing()); // back to the detail screen, to invest

		// Once logged in, the unpassworded project's invest button finishes the screen instead of
		// starting another.
		RongZiInfoAct open = open("11", "");
		open.findViewById(R.id.id_projectinfo_tz_tv).performClick();
		assertTrue(open.isFinishing());
	}

	@Test
	public void failedRequestsTakeTheLoadingFrameAwayAndSayTheLockFailed() {
		RongZiInfoAct info = open("12", "6666");
		// The next request to this path answers 500. It is armed before switching to tab 1 so that
		// the finance load is the one that fails; the loading frame must still go away.
		failNext("/gameinvest/rongzix", 500);
		tab(info, 1);
		waitFor(() -> !info.findViewById(R.id.rongzi_zulin_frame).isShown());

		// The lock request itself fails here, which must produce the network-failure toast rather
		// than the wrong-password one.
		failNext("/gamemember/passborrow", 500);
		logIn(newPhone());
		Dialog lock = lockDialog(info);
		((EditText) lock.findViewById(R.id.yuebiao_edittext)).setText("6666");
		lock.findViewById(R.id.yuebiao_confirm_btn).performClick();
		waitFor(() -> "网络失败".equals(toast()));
	}

	/** Opens the lease detail of the project, as the list leaves it, and its "项目信息". */
	private static RongZiInfoAct open(String id, String password) {
		// Key and value pairs in one array; the loop below steps by two to save each value under
		// the key before it.
		String[] prefs = {"RZID", id, "STUAS", "2", "PASSWORD", password, "SHENG", "100000", "RATE", "11", "DURATION", "6"};
		for (int i = 0; i < prefs.length; i += 2) {
			PreferenceUtil.saveLcdUser(app(), prefs[i], prefs[i + 1]);
		}
		NewRongZiDetail detail = start(NewRongZiDetail.class);
		detail.findViewById(R.id.rl_xmxx).performClick();
		// Starting from the intent the detail fired carries its extras exactly as the app would.
		return start(RongZiInfoAct.class, started(detail));
	}
}
