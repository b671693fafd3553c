/*
 * Tests TixianAct, the withdraw screen, reached through MainAct's account tab for a user whom
 * StubServer has given a real name, a bound card and a balance. The happy path sends an SMS code,
 * checks the resend countdown, and shows that confirm is enabled only for the code the server
 * sent. The other test walks the amount rules, which are checked when asking for the code and
 * again on confirm.
 */
package com.bravario.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.bravario.AppTestCase;
import com.bravario.activity.fragment.FrgAccount2;
import com.bravario.server.StubServer;
import com.bravario.util.PreferenceUtil;

import java.time.Duration;

import org.junit.Test;

/** Withdraw, with its SMS code step and amount rules. */
public class TixianActTest extends AppTestCase {

	/** A user with a real name, a card and this balance, on the withdraw screen the account tab opens. */
	private static TixianAct withdrawScreen(String balance) {
		String uid = logIn(newPhone());
		// The id number embeds the uid, so each user's number is distinct.
		StubServer.state().setRealName(uid, "赵六", "11010119900101" + uid);
		StubServer.state().bindCard(uid, "CMB", "6225880000001111", "13800000000");
		StubServer.state().setBalance(uid, balance);
		MainAct main = start(MainAct.class);
		main.findViewById(R.id.radio_accounts_btn).performClick();
		Activity tab = main.getCurrentActivity();
		FrgAccount2 f = (FrgAccount2) tab.getFragmentManager().findFragmentById(R.id.frg_account_contain);
		// The last phone field filling in shows the account figures have loaded, so the withdraw
		// entry can route on them.
		waitFor(() -> ((TextView) f.getView().findViewById(R.id.new_account_phone3)).length() > 0);
		f.getView().findViewById(R.id.account_new_tixian).performClick();
		// Reuses the intent the tab started, so TixianAct gets the same extras the app would give
		// it.
		TixianAct t = start(TixianAct.class, started(tab));
		// bankTitle being set means the card details have arrived.
		waitFor(() -> t.bankTitle != null);
		return t;
	}

	private static void click(TixianAct t, int id) {
		t.findViewById(id).performClick();
		waitFor(() -> true); // ButterKnife's click debouncing ends on the looper
	}

	@Test
	public void withdrawsOnceTheServersCodeIsTyped() {
		TixianAct t = withdrawScreen("1000");
		String uid = PreferenceUtil.readLcdUser(t, "UserID");
		assertEquals("招商银行", text(t, R.id.new_tixian_bank_name));
		assertEquals("尾号  1111", text(t, R.id.new_tixian_bank_weihao));
		// The balance is shown with two decimals: 1000 becomes 1000.00.
		assertEquals("1000.00", text(t, R.id.new_tixian_account_totalmoney));
		t.inputMoney.setText("100");
		click(t, R.id.new_tixian_sendcode);
		waitFor(() -> t.expectedCode != null);
		assertEquals("验证码已发送,请注意查收", toast());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// One second after sending, the button counts down with 59 seconds left and stays
		// disabled.
		assertEquals("59s后重新获取", text(t, R.id.new_tixian_sendcode));
		assertFalse(t.sendCode.isEnabled());

		// Any code other than the server's leaves confirm disabled.
		t.yzm.setText("000000".equals(t.expectedCode) ? "111111" : "000000");
		assertFalse(t.queRen.isEnabled());
		t.yzm.setText(StubServer.state().lastCode());
		assertTrue(t.queRen.isEnabled());
		click(t, R.id.new_tixian_go);
		waitFor(t::isFinishing);
		assertEquals("提现成功", toast());
		assertHttps("/gamesina/withdraw");
		// Withdrawing 100 from 1000 leaves 900.00 on the server.
		assertEquals("900.00", StubServer.state().balance(uid));
		// A completed withdrawal sets ISFIRST to 1.
		assertEquals("1", PreferenceUtil.readLcdUser(t, "ISFIRST"));
	}

	@Test
	public void amountMustBeTypedWithinBalanceAndFrom50To50000() {
		TixianAct t = withdrawScreen("60000");
		// The rules are checked in order: empty or a lone dot, then above the balance, below 50,
		// above 50000. With a 60000 balance, 60000.01 trips the balance rule before the cap, while
		// 50000.01 passes the balance rule but fails the cap.
		String[][] cases = {{"", "请输入提现金额!"}, {".", "请输入提现金额!"}, {"60000.01", "提现的金额大于可用余额!"}, {"49.99", "提现的金额至少为50元!"},
				{"50000.01", "单笔提现金额最多不能高于50000元!"}};
		for (String[] c : cases) {
			t.inputMoney.setText(c[0]);
			click(t, R.id.new_tixian_sendcode);
			assertEquals(c[1], toast());
			// A refused amount leaves the send button enabled, so no countdown started.
			assertTrue(t.sendCode.isEnabled());
		}
		t.inputMoney.setText("50");
		click(t, R.id.new_tixian_sendcode);
		waitFor(() -> t.expectedCode != null);
		t.yzm.setText(t.expectedCode);
		// An amount changed after the code was sent is checked again on confirm.
		t.inputMoney.setText("50000.01");
		click(t, R.id.new_tixian_go);
		assertEquals("单笔提现金额最多不能高于50000元!", toast());
		assertFalse(t.isFinishing());
		// The refused confirm leaves the balance on the server untouched.
		assertEquals("60000.00", StubServer.state().balance(PreferenceUtil.readLcdUser(t, "UserID")));
	}
}
