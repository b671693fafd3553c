/*
 * Tests recharging on NewChongZhiAct for a user that cardHolder() sets up on StubServer with a
 * real name, a bound card and a balance of 1000. The screen first loads (cid set, loading dialog
 * closed), then a code request sets ticket. Only a confirm with that ticket's code and the same
 * amount credits the balance. The tests also feed broken server answers and walk the amount filter
 * and the local checks both buttons share.
 */
package com.bravario.activity.newaccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.TextView;

import com.bravario.AppTestCase;
import com.bravario.activity.MainAct;
import com.bravario.activity.R;
import com.bravario.activity.fragment.FrgAccount2;
import com.bravario.server.StubServer;
import com.bravario.util.PreferenceUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Recharge, with its order/ticket step and amount rules. */
public class NewChongZhiActTest extends AppTestCase {

	/** A new user with a real name, a card and a balance of 1000. */
	private static String cardHolder() {
		String uid = logIn(newPhone());
		StubServer.state().setRealName(uid, "钱七", "31010119900101" + uid);
		StubServer.state().bindCard(uid, "BOC", "6216610000002222", "13800000000");
		StubServer.state().setBalance(uid, "1000");
		return uid;
	}

	private static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		waitFor(() -> true); // ButterKnife's click debouncing ends on the looper
	}

	@Test
	public void rechargesFromTheAccountTabWithTheSmsCode() {
		String uid = cardHolder();
		MainAct main = start(MainAct.class);
		main.findViewById(R.id.radio_accounts_btn).performClick();
		Activity tab = main.getCurrentActivity();
		FrgAccount2 f = (FrgAccount2) tab.getFragmentManager().findFragmentById(R.id.frg_account_contain);
		// new_account_phone3 fills only once the account page has its data, so the recharge button
		// is tapped after that.
		waitFor(() -> ((TextView) f.getView().findViewById(R.id.new_account_phone3)).length() > 0);
		f.getView().findViewById(R.id.account_new_chongzhi).performClick();
		NewChongZhiAct c = start(NewChongZhiAct.class, started(tab));
		// cid alone is not enough: the balance is read next, so the loading dialog must be gone
		// too.
		waitFor(() -> c.cid != null && !c.loadingDialog.isShowing());
		assertEquals("1000.00", text(c, R.id.new_chongzhi_usermoney));

		c.inputMoney.setText("200");
		click(c, R.id.new_chongzhi_sendcode);
		waitFor(() -> c.ticket != null);
		assertEquals("验证码已发送,请注意查收!", toast());
		assertFalse(c.sedCode.isEnabled());
		c.yzm.setText(StubServer.state().lastCode());
		click(c, R.id.new_chongzhi_czbt);
		waitFor(c::isFinishing);
		assertEquals("恭喜您,充值成功!", toast());
		assertHttps("/gamesina/change_do_ticket", "/gamemember/indexnew");
		// The balance is 1000 plus the 200 recharged. ISFIRST turns to 1 after a recharge, where a
		// login leaves it empty.
		assertEquals("1200.00", StubServer.state().balance(uid));
		assertEquals("1", PreferenceUtil.readLcdUser(c, "ISFIRST"));
	}

	@Test
	public void aBrokenOrFailedRechargeAnswerClosesTheDialog() {
		cardHolder();
		NewChongZhiAct c = start(NewChongZhiAct.class);
		waitFor(() -> c.cid != null && !c.loadingDialog.isShowing());
		c.inputMoney.setText("200");
		click(c, R.id.new_chongzhi_sendcode);
		waitFor(() -> c.ticket != null);
		c.yzm.setText(StubServer.state().lastCode());
		// Each pair is a status and a body for the next recharge answer: a JSON failure with an
		// empty message, HTML instead of JSON, and a 500 with no body. All three must end in the
		// same network-failure toast with the loading dialog closed.
		String[][] answers = {{"200", "{\"code\":\"x\",\"message\":\"\"}"}, {"200", "<html></html>"}, {"500", ""}};
		for (String[] a : answers) {
			StubServer.state().answerNext("/gamesina/change_do_ticket", Integer.parseInt(a[0]), a[1]);
			// Reset so the previous round's identical toast cannot end this wait at once.
			ShadowToast.reset();
			click(c, R.id.new_chongzhi_czbt);
			waitFor(() -> "网络访问失败".equals(toast()) && !c.loadingDialog.isShowing());
		}
	}

	@Test
	public void amountAndCodeRules() {
		cardHolder();
		NewChongZhiAct c = start(NewChongZhiAct.class);
		waitFor(() -> c.cid != null && c.totalAmount != null);
		assertEquals("1000.00", text(c, R.id.new_chongzhi_usermoney));
		// The input filter drops a leading zero (05 becomes 0), puts 0 before a lone point and
		// keeps two decimals (12.345 becomes 12.34).
		String[][] typed = {{"05", "0"}, {".", "0."}, {"12.345", "12.34"}};
		for (String[] t : typed) {
			c.inputMoney.setText(t[0]);
			assertEquals(t[1], c.inputMoney.getText().toString());
		}
		// Both the send-code and the recharge button must refuse each bad amount in the same way:
		// empty, below the 2 minimum and above the 50000 maximum.
		String[][] cases = {{"", "请输入充值金额"}, {"1.99", "充值金额不能低于2元"}, {"50000.01", "最大充值金额为50000元"}};
		for (String[] t : cases) {
			c.inputMoney.setText(t[0]);
			click(c, R.id.new_chongzhi_sendcode);
			assertEquals(t[1], toast());
			click(c, R.id.new_chongzhi_czbt);
			assertEquals(t[1], toast());
		}
		c.inputMoney.setText("100");
		click(c, R.id.new_chongzhi_czbt);
		assertEquals("请输入验证码", toast());
		c.yzm.setText("123456");
		click(c, R.id.new_chongzhi_czbt);
		// This refusal comes later than the local ones, so it is waited for.
		waitFor(() -> "请获取验证码!".equals(toast()));

		click(c, R.id.new_chongzhi_sendcode);
		waitFor(() -> c.ticket != null);
		String code = StubServer.state().lastCode();
		// Chooses a code that surely differs from the one issued.
		c.yzm.setText(code.equals("123456") ? "654321" : "123456");
		click(c, R.id.new_chongzhi_czbt);
		waitFor(() -> "您输入的验证码有误!".equals(toast()));
		// The code was issued for 100. Changing the amount to 300 makes even the right code
		// unusable until a new one is requested.
		c.inputMoney.setText("300");
		c.yzm.setText(code);
		click(c, R.id.new_chongzhi_czbt);
		assertEquals("充值金额已修改请重新获取验证码", toast());
		assertFalse(c.isFinishing());
	}
}
