/*
 * Tests NewDiyadaiDetail, the mortgage-loan detail where a logged-in user types an amount, gets a
 * red packet suggested, taps invest and confirms in a dialog. open() writes the preferences a list
 * click would hand over and waits for the balance field to fill. invest() types an amount and
 * waits for the toast the invest button leads to. confirmDialog() and text(Dialog, int) read the
 * confirmation. The other tests reuse these helpers, NewRongZiDetail with invest() as well.
 * Covered are the list-to-detail path, the amount rules, the real-name, card and balance checks in
 * that order, the bid password and the logged-out screen.
 */
package com.bravario.activity.newproperty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bravario.AppTestCase;
import com.bravario.activity.LoginAct;
import com.bravario.activity.R;
import com.bravario.activity.RealNameAuthenticateAct;
import com.bravario.activity.newaccount.NewAddBankCardSecAct;
import com.bravario.activity.newaccount.NewChongZhiAct;
import com.bravario.activity.property.PropertyAct;
import com.bravario.server.StubServer;
import com.bravario.util.PreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** See a mortgage loan and invest in it, with a red packet; the checks and toasts on the way. */
public class NewDiyadaiDetailTest extends AppTestCase {

	@Test
	public void investsInALoanFromTheListWithTheSuggestedRedPacket() {
		String uid = logIn(newPhone());
		StubServer.state().setRealName(uid, "赵六", "110101199202022222");
		StubServer.state().setBalance(uid, "10000");
		ActivityController<PropertyAct> tab = Robolectric.buildActivity(PropertyAct.class).setup();
		PropertyAct list = tab.get();
		ListView rows = list.findViewById(R.id.listview);
		// The rows come from a stub answer, so they exist only once it is in.
		waitFor(() -> rows.getChildCount() > 0);
		// Kept so that after the investment the same row can be shown to be one higher.
		String progress = ((TextView) rows.getChildAt(0).findViewById(R.id.new_diya_progress)).getText().toString();
		rows.performItemClick(rows.getChildAt(0), 0, 0);
		NewDiyadaiDetail detail = start(NewDiyadaiDetail.class, started(list));
		waitFor(() -> text(detail, R.id.tv_zhye).equals("10000.00"));
		assertEquals("房产抵押贷A001", text(detail, R.id.id_more_title_rlyt_tv));
		assertEquals("12", text(detail, R.id.tv_nhsy));
		// The amount still open comes from the SHENG preference that the list click stored.
		assertEquals(PreferenceUtil.readLcdUser(app(), "SHENG"), text(detail, R.id.tv_ktje));

		((EditText) detail.findViewById(R.id.et_tz)).setText("5000");
		assertEquals("300.00", text(detail, R.id.tv_sy));
		// The packet suggestion comes from a request, so it is waited for; for 5000 it is 50.
		waitFor(() -> text(detail, R.id.tv_hb).equals("50"));
		detail.findViewById(R.id.bt_ljzq).performClick();
		Dialog confirm = confirmDialog();
		assertEquals("￥5000.00元", text(confirm, R.id.touzi_message));
		assertEquals("50.00", text(confirm, R.id.touzi_message3));
		// 4950 is the 5000 invested less the 50 packet, so the balance falls from 10000 to 5050.
		assertEquals("4950.00", text(confirm, R.id.touzi_message4));
		confirm.findViewById(R.id.bt_zfqr).performClick();
		waitFor(detail::isFinishing);
		assertEquals("投标成功", toast());
		assertEquals("5050.00", StubServer.state().balance(uid));
		// DiYaRefresh 1 asks the list to reload; the list clears it once it is back in front.
		assertEquals("1", PreferenceUtil.readLcdUser(app(), "DiYaRefresh"));
		// back on the list, it reloads and shows the loan one per cent fuller
		tab.pause().stop().restart().start().resume();
		waitFor(() -> PreferenceUtil.readLcdUser(app(), "DiYaRefresh").isEmpty());
		// The reloaded rows are drawn on the main looper.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Integer.parseInt(progress) + 1, Integer.parseInt(
				((TextView) rows.getChildAt(0).findViewById(R.id.new_diya_progress)).getText().toString()));
	}

	@Test
	public void amountRulesStopTheInvestment() {
		String uid = logIn(newPhone());
		StubServer.state().setRealName(uid, "赵六", "110101199202022222");
		StubServer.state().setBalance(uid, "100000");
		NewDiyadaiDetail detail = open("1", "1000", "");
		invest(detail, "", "金额不能为空");
		invest(detail, ".", "金额不能为空");
		// 30 is below the 50 minimum, 120 is not a multiple of 50 (2.4 times), and 1050 is above
		// the 1000 still open.
		invest(detail, "30", "投资金额至少50元");
		invest(detail, "120", "投资金额必须为50的整数倍");
		invest(detail, "1050", "您购买的金额大于剩余可投金额");
		// the packet suggested for 1050 must be in before the next amounts are typed
		waitFor(() -> text(detail, R.id.tv_hb).equals("18"));
		// typed fast: the 18 yuan packet suggested for 1000 comes after 950 is typed
		EditText amount = detail.findViewById(R.id.et_tz);
		// Two settings with no wait between them: the suggestion for 1000 answers only after the
		// field already reads 950.
		amount.setText("1000");
		amount.setText("950");
		waitFor(() -> text(detail, R.id.tv_hb).equals("18"));
		// The field already reads 950, so invest() does not retype it and the late 18 packet stays
		// on. The screen refuses because that packet needs 1000, then drops the packet.
		invest(detail, "950", "使用该红包至少投资1000元");
		assertEquals("", text(detail, R.id.tv_hb));

		// SHENG 0 means nothing is left open, and that check comes before the empty amount.
		invest(open("1", "0", ""), "", "标已满");
	}

	@Test
	public void realNameAndBalanceAreCheckedBeforePaying() {
		String uid = logIn(newPhone());
		NewDiyadaiDetail detail = open("1", "1000", "");
		// The checks run real name, then card, then balance, and each starts the screen that fixes
		// it: real-name, card binding or recharge.
		invest(detail, "100", "请您先实名认证");
		assertEquals(RealNameAuthenticateAct.class.getName(), started(detail).getComponent().getClassName());
		StubServer.state().setRealName(uid, "赵六", "110101199202022222");
		invest(detail, "100", "您的余额不足，请绑卡充值后再投资");
		assertEquals(NewAddBankCardSecAct.class.getName(), started(detail).getComponent().getClassName());
		StubServer.state().bindCard(uid, "ICBC", "6222020200009999", "13700000000");
		invest(detail, "100", "您的余额不足，请充值后再投资");
		assertEquals(NewChongZhiAct.class.getName(), started(detail).getComponent().getClassName());
	}

	@Test
	public void bidPasswordGuardsALoanThatIsThenPaidWithoutARedPacket() {
		String uid = logIn(newPhone());
		StubServer.state().setRealName(uid, "赵六", "110101199202022222");
		StubServer.state().setBalance(uid, "1000");
		NewDiyadaiDetail detail = open("2", "100000", "8888");
		// The PASSWORD preference passed to open() turns on the bid-password row.
		assertTrue(detail.findViewById(R.id.rl_ybmm).isShown());
		invest(detail, "500", "约标密码不能为空");
		((EditText) detail.findViewById(R.id.et_yb)).setText("1234");
		invest(detail, "500", "约标密码错误，请重新输入");
		((EditText) detail.findViewById(R.id.et_yb)).setText("8888");
		// A right password is confirmed by a toast, and the confirmation dialog follows.
		invest(detail, "500", "约标密码正确");
		Dialog confirm = confirmDialog();
		// No packet applies here, so the full 500 is paid and the balance falls from 1000 to 500.
		assertEquals("0.00", text(confirm, R.id.touzi_message3));
		assertEquals("500.00", text(confirm, R.id.touzi_message4));
		confirm.findViewById(R.id.bt_zfqr).performClick();
		waitFor(detail::isFinishing);
		assertEquals("投标成功", toast());
		assertEquals("500.00", StubServer.state().balance(uid));
		// The bid password is checked by the server before the investment is sent.
		assertHttps("/gamemember/indexnew", "/gamemember/passborrow", "/gamemember/memberinvest");
	}

	@Test
	public void loggedOutTheScreenAsksForALogin() {
		NewDiyadaiDetail detail = open("1", "1000", "");
		assertEquals("登录后显示", text(detail, R.id.tv_zhye));
		// Each of the three controls shows the login prompt and starts LoginAct.
		for (int id : new int[] {R.id.bt_ljzq, R.id.et_tz, R.id.rl_syhb}) {
			detail.findViewById(id).performClick();
			assertEquals("请您先登录", toast());
			assertEquals(LoginAct.class.getName(), started(detail).getComponent().getClassName());
		}
		detail.findViewById(R.id.rl_tzxy).performClick();
		// The contract row passes the contract address in the xieyiurl extra.
		assertEquals("http://m.lending.example/home/invest/hetong", started(detail).getStringExtra("xieyiurl"));
	}

	/** Opens the detail of loan id the way the list hands it over. */
	static NewDiyadaiDetail open(String id, String sheng, String password) {
		// Key and value pairs, read two at a time below, so the array must have an even length.
		// RATE 12 and DURATION 6 are the same for every loan opened this way.
		String[] prefs = {"DIYAID", id, "SHENG", sheng, "PASSWORD", password, "RATE", "12", "DURATION", "6", "borrow_name", "贷"};
		for (int i = 0; i < prefs.length; i += 2) {
			PreferenceUtil.saveLcdUser(app(), prefs[i], prefs[i + 1]);
		}
		NewDiyadaiDetail detail = start(NewDiyadaiDetail.class);
		// tv_zhye fills with either the balance or the logged-out text, so the wait works in both
		// states.
		waitFor(() -> !text(detail, R.id.tv_zhye).isEmpty());
		return detail;
	}

	/** Types the amount (when it differs), taps "立即投资" of either detail screen and waits for the toast. */
	static void invest(Activity detail, String amount, String expected) {
		EditText field = detail.findViewById(R.id.et_tz);
		// Setting the same text again would fire the field's text watchers once more; skipping
		// that keeps the state the caller built, as in the 950 case.
		if (!field.getText().toString().equals(amount)) {
			field.setText(amount);
		}
		// Clears the last toast so an equal earlier message, as with the two empty-amount cases,
		// cannot end the wait at once.
		ShadowToast.reset();
		detail.findViewById(R.id.bt_ljzq).performClick();
		waitFor(() -> expected.equals(toast()));
	}

	/** Waits for the invest confirmation dialog to show. */
	static Dialog confirmDialog() {
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& ShadowDialog.getLatestDialog().findViewById(R.id.bt_zfqr) != null);
		return ShadowDialog.getLatestDialog();
	}

	static String text(Dialog dialog, int id) {
		return ((android.widget.TextView) dialog.findViewById(id)).getText().toString();
	}
}
