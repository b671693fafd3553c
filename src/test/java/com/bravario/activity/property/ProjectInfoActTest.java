/*
 * Opens a mortgage project's information screen the way a user reaches it, from the mortgage
 * detail screen, and checks its four tabs against the stub. The tabs hold the description texts,
 * contract images with a full-screen preview, an investor list that pages, and a repayment plan
 * that refreshes. A second test drives the bid-password dialog that stands between this screen and
 * investing, and a third checks that a failed detail request still clears the loading frame. The
 * open helper writes the preferences the detail reads; tab, pageToEnd, tap and the preview helper
 * operate the views.
 */
package com.bravario.activity.property;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bravario.AppTestCase;
import com.bravario.activity.LoginAct;
import com.bravario.activity.R;
import com.bravario.activity.newproperty.NewDiyadaiDetail;
import com.bravario.bean.AccountBean;
import com.bravario.bean.PlanBean;
import com.bravario.server.StubServer;
import com.bravario.util.PreferenceUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowUiAutomation;

/** A mortgage project's full information in four tabs; its bid password "lock" dialog. */
public class ProjectInfoActTest extends AppTestCase {

	@Test
	public void showsDetailsImagesInvestorsAndRepaymentsOfAMortgageProject() {
		// ten more investors than the seed's, so the investor list has a second page
		Map<String, String> p = new HashMap<>();
		String phone = newPhone();
		p.put("uid", StubServer.state().addUser(phone, "123456", null));
		StubServer.state().setRealName(p.get("uid"), "吴九", "110101199505055555");
		StubServer.state().setBalance(p.get("uid"), "500");
		p.put("borrow_id", "6");
		p.put("money", "50");
		// Ten investments of 50 use up the whole 500 balance, and each one must be accepted.
		for (int i = 0; i < 10; i++) {
			assertEquals("1000", StubServer.state().invest(p).get("code"));
		}
		ProjectInfoAct info = open("6", "2", "");
		Map<String, String> id = new HashMap<>();
		id.put("id", "6");
		// The expected texts come straight from the stub's project answer and are compared field
		// by field with the first tab.
		Map<?, ?> text = (Map<?, ?>) StubServer.state().projectText(id).get("data");
		// The first tab loads asynchronously; once the description matches, the other three fields
		// have arrived as well.
		waitFor(() -> text.get("jkms").equals(text(info, R.id.tv_jkmsdetail)));
		assertEquals(text.get("zjyt"), text(info, R.id.tv_zjytdetail));
		assertEquals(text.get("fkss"), text(info, R.id.tv_fkcsdetail));
		assertEquals(text.get("hkly"), text(info, R.id.tv_hknrdetail));

		GridView contracts = tab(info, 1).findViewById(R.id.gv_main);
		// The contract grid fills once its two images load, and the second grid also holds two.
		waitFor(() -> contracts.getChildCount() == 2);
		assertEquals(2, ((GridView) info.findViewById(R.id.gv_main2)).getAdapter().getCount());
		previewOpensAndBackOrTapCloses(contracts, 1);

		p.put("id", "6");
		int investors = ((List<?>) StubServer.state().investors(p).get("data")).size();
		ListView list = tab(info, 2).findViewById(R.id.listview);
		// The adapter counts one item more than the investors (after paging it holds investors +
		// 1, with the last investor at position investors), so 11 is a first page of ten plus that
		// extra item.
		waitFor(() -> list.getAdapter().getCount() == 11);
		String newest = texts(list.getChildAt(1), new StringBuilder()).toString();
		// Row 1 is the newest investment: the phone with its middle four digits masked, followed
		// by the 50 amount.
		assertTrue(newest, newest.startsWith(phone.substring(0, 3) + "****" + phone.substring(7) + " | ￥50 | "));
		pageToEnd(list);
		assertEquals(investors + 1, list.getAdapter().getCount());
		assertTrue(list.getItemAtPosition(investors) instanceof AccountBean);

		ListView plan = tab(info, 3).findViewById(R.id.listview);
		waitFor(() -> plan.getAdapter().getCount() == 11);
		// A pull down clears the plan to one item before the reload fills it again, and the next
		// two checks catch both states.
		drag(plan.getParent(), 200);
		assertEquals(1, plan.getAdapter().getCount());
		waitFor(() -> plan.getAdapter().getCount() == 11);
		// The first interest row is one month of 12.5 per cent on 100000: 100000 × 0.125 / 12 =
		// 1041.67.
		assertTrue(texts(plan.getChildAt(1), new StringBuilder()).toString().startsWith("利息 | ￥1041.67 | "));
		pageToEnd(plan);
		// The whole plan fits on its first page, so paging to the end adds nothing and the last
		// row is the principal.
		assertEquals(11, plan.getAdapter().getCount());
		assertTrue(plan.getItemAtPosition(10) instanceof PlanBean);
		assertTrue(texts(plan.getChildAt(plan.getChildCount() - 1), new StringBuilder()).toString().startsWith("本金 | ￥100000.00 | "));
	}

	@Test
	public void bidPasswordLocksTheProject() {
		ProjectInfoAct info = open("2", "2", "8888");
		info.findViewById(R.id.id_projectinfo_tz_tv).performClick();
		// While logged out, the tap goes to login with an empty witchState.
		Intent login = started(info);
		assertEquals(LoginAct.class.getName(), login.getComponent().getClassName());
		assertEquals("", login.getStringExtra("witchState"));

		logIn(newPhone());
		Dialog lock = lockDialog(info);
		assertEquals("约标", ((TextView) lock.findViewById(R.id.yuebiao_title)).getText().toString());
		lock.findViewById(R.id.yuebiao_confirm_btn).performClick();
		assertEquals("密码不能为空", toast());
		((EditText) lock.findViewById(R.id.yuebiao_edittext)).setText("1234");
		lock.findViewById(R.id.yuebiao_confirm_btn).performClick();
		// The wrong password is checked by the server, so its failure toast is waited for; the
		// dialog closes in this case too.
		waitFor(() -> "锁定失败".equals(toast()));
		assertHttps("/gamemember/passborrow");
		assertFalse(lock.isShowing());

		// A new dialog is opened because the failed one closed.
		lock = lockDialog(info);
		((EditText) lock.findViewById(R.id.yuebiao_edittext)).setText("8888");
		// The reset lets a quiet success be told apart from a leftover toast, since the right
		// password shows none.
		ShadowToast.reset();
		lock.findViewById(R.id.yuebiao_confirm_btn).performClick();
		Dialog right = lock;
		waitFor(() -> !right.isShowing());
		assertNull(toast());
		assertTrue(info.isFinishing()); // back to the detail screen, to invest

		// For a project with no password, the tap finishes the screen straight away without any
		// dialog.
		ProjectInfoAct open = open("6", "2", "");
		open.findViewById(R.id.id_projectinfo_tz_tv).performClick();
		assertTrue(open.isFinishing());

		ProjectInfoAct full = open("3", "4", "");
		full.findViewById(R.id.id_projectinfo_tz_tv).performClick();
		// With status 4 the tap starts nothing at all.
		assertNull(started(full));
	}

	@Test
	public void aFailedDetailRequestTakesTheLoadingFrameAway() {
		failNext("/gameinvest/project", 500);
		ProjectInfoAct info = open("6", "2", "");
		// Even after the detail request fails with status 500, the loading frame must end up
		// hidden.
		waitFor(() -> !info.findViewById(R.id.pro_frame).isShown());
	}

	/** Opens the mortgage detail of the project, as the list leaves it, and its "项目信息". */
	private static ProjectInfoAct open(String id, String status, String password) {
		// Keys and values alternate; the project id is stored under both "id" and "DIYAID".
		String[] prefs = {"id", id, "DIYAID", id, "STUAS", status, "PASSWORD", password, "SHENG", "100000", "RATE",
				"12.5", "DURATION", "9"};
		for (int i = 0; i < prefs.length; i += 2) {
			PreferenceUtil.saveLcdUser(app(), prefs[i], prefs[i + 1]);
		}
		NewDiyadaiDetail detail = start(NewDiyadaiDetail.class);
		detail.findViewById(R.id.rl_xmxx).performClick();
		// The info row's tap fires an intent, and that intent is replayed to start ProjectInfoAct.
		return start(ProjectInfoAct.class, started(detail));
	}

	/** Taps "立即投资" and returns the bid password dialog ("约标") it opens. */
	static Dialog lockDialog(Activity info) {
		info.findViewById(R.id.id_projectinfo_tz_tv).performClick();
		// The tap shows the dialog at once, so the latest dialog is the lock dialog, as the title
		// check confirms.
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("约标", ((TextView) dialog.findViewById(R.id.yuebiao_title)).getText().toString());
		return dialog;
	}

	/** Taps the grid's image at the position: its full-screen preview shows, and Back closes it, as does a tap. */
	static void previewOpensAndBackOrTapCloses(GridView grid, int position) {
		grid.performItemClick(grid.getChildAt(position), position, position);
		// The preview is a PopupWindow, found as the latest one through the application's shadow.
		PopupWindow popup = shadowOf((Application) app()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		// Idling lets posted work finish before the Back key's down and up events are injected.
		shadowOf(Looper.getMainLooper()).idle();
		long t = SystemClock.uptimeMillis();
		ShadowUiAutomation.injectInputEvent(new KeyEvent(t, t, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
		ShadowUiAutomation.injectInputEvent(new KeyEvent(t, t, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0));
		assertFalse(popup.isShowing());
		grid.performItemClick(grid.getChildAt(position), position, position);
		popup = shadowOf((Application) app()).getLatestPopupWindow();
		// A tap on the preview's root view closes it as well.
		tap(popup.getContentView().getRootView());
		assertFalse(popup.isShowing());
	}

	/** Selects the tab and returns its page. */
	static View tab(Activity activity, int index) {
		ViewGroup tabs = activity.findViewById(R.id.mAbSlidingTabView);
		((ViewGroup) tabs.getChildAt(0)).getChildAt(index).performClick();
		// The tab switch is posted; after idling, the page just shown is taken as the pager
		// container's last child.
		shadowOf(Looper.getMainLooper()).idle();
		ViewGroup pages = (ViewGroup) tabs.getChildAt(1);
		return pages.getChildAt(pages.getChildCount() - 1);
	}

	/** Scrolls to the last row and pulls up until the list says it has no more. */
	static void pageToEnd(ListView list) {
		// The reset keeps an earlier "no more data" toast from ending the wait at once.
		ShadowToast.reset();
		waitFor(() -> {
			// Each round selects the last row, idles so the selection takes effect, then pulls up
			// with a negative distance to ask for the next page.
			list.setSelection(list.getCount() - 1);
			shadowOf(Looper.getMainLooper()).idle();
			drag(list.getParent(), -200);
			return "没有更多数据了".equals(toast());
		});
	}

	static void tap(View v) {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		// The down and up events land at (10, 10), 10 ms apart.
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 10, 10, 0));
	}
}
