/*
 * Drives the account tab of MainAct with Robolectric against StubServer. tab() switches tabs and
 * returns the activity the tab group now shows, shown() reads which fragment fills the account
 * container, and logIn() fills and submits the login form. The tests check four things: a
 * logged-out tab shows FrgLogin, and a good login swaps in FrgAccount2 and writes the user
 * preferences. Bad input is refused before any request. The tab re-checks the login state each
 * time it is selected.
 */
package com.bravario.activity.newaccount;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.widget.EditText;

import com.bravario.AppTestCase;
import com.bravario.activity.LoginAct;
import com.bravario.activity.MainAct;
import com.bravario.activity.R;
import com.bravario.activity.RetrievePassword;
import com.bravario.activity.fragment.FrgAccount2;
import com.bravario.activity.fragment.FrgLogin;
import com.bravario.activity.newproperty.NewRegisterAct;
import com.bravario.server.StubServer;
import com.bravario.util.PreferenceUtil;

import org.junit.Test;

/** Log in on the account tab (ActAccount shows FrgLogin, then the account page FrgAccount2). */
public class ActAccountTest extends AppTestCase {

	private static Fragment shown(Activity account) {
		return account.getFragmentManager().findFragmentById(R.id.frg_account_contain);
	}

	private static void logIn(Activity screen, String phone, String password) {
		((EditText) screen.findViewById(R.id.id_login_username_tv)).setText(phone);
		((EditText) screen.findViewById(R.id.id_login_password_tv)).setText(password);
		screen.findViewById(R.id.id_login_login_tv).performClick();
	}

	private static Activity tab(MainAct main, int button) {
		main.findViewById(button).performClick();
		// Runs the work the click queued, so the tab switch is done before the current activity is
		// read.
		shadowOf(main.getMainLooper()).idle();
		return main.getCurrentActivity();
	}

	@Test
	public void loggedOutTabLogsInAndSwitchesToTheAccountPage() {
		String phone = newPhone();
		String uid = StubServer.state().addUser(phone, "654321", null);
		Activity account = tab(start(MainAct.class), R.id.radio_accounts_btn);
		assertEquals(FrgLogin.class, shown(account).getClass());
		logIn(account, phone, "654321");
		// FrgAccount2 shows the phone's characters at index 3 to 6. For a number such as
		// 13812345678 that is 1234, so the match shows the page was filled for this user and was
		// not merely created.
		waitFor(() -> shown(account) instanceof FrgAccount2
				&& text(account, R.id.new_account_phone2).equals(phone.substring(3, 7)));
		assertHttps("/gameuser/login_do");
		assertEquals(uid, PreferenceUtil.readLcdUser(app(), "UserID"));
		assertEquals(phone, PreferenceUtil.readLcdUser(app(), "UserName"));
		// A login leaves ISFIRST empty; the recharge test expects it to turn to 1 only after a
		// recharge.
		assertEquals("", PreferenceUtil.readLcdUser(app(), "ISFIRST"));
	}

	@Test
	public void loginFormRefusesBadInputShowsTheServersMessageAndLinksOn() {
		String phone = newPhone();
		StubServer.state().addUser(phone, "654321", null);
		Activity account = tab(start(MainAct.class), R.id.radio_accounts_btn);
		logIn(account, "", "654321");
		assertEquals("请输入正确的手机号", toast());
		logIn(account, phone, "");
		assertEquals("请输入正确的密码", toast());
		// A five-character password fails the 6 to 20 length rule locally; only the wrong
		// six-digit password in the next step reaches the server.
		logIn(account, phone, "65432");
		assertEquals("密码长度为6-20位，请重新输入", toast());
		logIn(account, phone, "123456");
		waitFor(() -> "密码错误".equals(toast()));
		assertEquals(FrgLogin.class, shown(account).getClass());
		account.findViewById(R.id.id_login_title_regist_tv).performClick();
		assertEquals(NewRegisterAct.class.getName(), started(account).getComponent().getClassName());
		// Runs the main-looper work queued by the first link tap before the second link is tapped.
		shadowOf(account.getMainLooper()).idle();
		account.findViewById(R.id.id_login_forget_tv).performClick();
		assertEquals(RetrievePassword.class.getName(), started(account).getComponent().getClassName());
	}

	@Test
	public void tabShowsTheAccountPageAfterALoginElsewhereAndTheFormAfterALogout() {
		String phone = newPhone();
		StubServer.state().addUser(phone, "654321", null);
		MainAct main = start(MainAct.class);
		Activity account = tab(main, R.id.radio_accounts_btn);
		tab(main, R.id.radio_more_btn);
		LoginAct login = start(LoginAct.class);
		logIn(login, phone, "654321");
		// The login happens on a separate LoginAct, so the account tab has to pick up the new
		// state from what that login stored, not from its own form.
		waitFor(login::isFinishing);
		tab(main, R.id.radio_accounts_btn);
		waitFor(() -> shown(account) instanceof FrgAccount2
				&& text(account, R.id.new_account_phone2).equals(phone.substring(3, 7)));
		tab(main, R.id.radio_more_btn);
		// Clearing UserID is enough to count as logged out. On its next selection the tab goes
		// back to FrgLogin and keeps the last phone in the username field.
		PreferenceUtil.saveLcdUser(app(), "UserID", "");
		tab(main, R.id.radio_accounts_btn);
		waitFor(() -> shown(account) instanceof FrgLogin);
		assertEquals(phone, text(account, R.id.id_login_username_tv));
	}
}
