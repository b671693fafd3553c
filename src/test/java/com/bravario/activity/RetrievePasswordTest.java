/*
 * Tests the two-step password reset. RetrievePassword takes the phone and the SMS code StubServer
 * issued, then passes them by intent to RetrievePasswordSteptwo, which takes the new password
 * twice and submits it. codeSent, next and submit each drive one step, and next returns the intent
 * the first step started, or null when it refused. The happy path ends by logging in through
 * LoginAct with the stored password, and the other tests walk each refusal in turn.
 */
package com.bravario.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.bravario.AppTestCase;
import com.bravario.server.StubServer;
import com.bravario.util.PreferenceUtil;

import org.junit.Test;

/** Reset a forgotten password in two steps (RetrievePassword, RetrievePasswordSteptwo). */
public class RetrievePasswordTest extends AppTestCase {

	private static void type(Activity a, int id, String s) {
		((EditText) a.findViewById(id)).setText(s);
	}

	/** Step one for a registered phone: the code is asked for and received. */
	private static RetrievePassword codeSent(String phone) {
		RetrievePassword a = start(RetrievePassword.class);
		type(a, R.id.id_retrieve_password_new_password_et, phone);
		a.findViewById(R.id.id_retrieve_verity_tv).performClick();
		// expectedCode becomes non-empty once the server has answered the code request.
		waitFor(() -> !a.expectedCode.isEmpty());
		return a;
	}

	private static Intent next(RetrievePassword a, String code) {
		type(a, R.id.id_retrieve_verity_et, code);
		a.findViewById(R.id.id_retrieve_password_determine_tv).performClick();
		return started(a);
	}

	private static void submit(RetrievePasswordSteptwo b, String password, String again) {
		type(b, R.id.new_password2, password);
		type(b, R.id.new_passwrod_queren, again);
		b.findViewById(R.id.queren).performClick();
	}

	@Test
	public void codeThenNewPasswordResetsItAndTheLoginUsesIt() {
		String phone = newPhone();
		// Registers the phone with an old password so that step one accepts it.
		StubServer.state().addUser(phone, "123456", null);
		RetrievePassword a = codeSent(phone);
		assertEquals("验证码已发送到您手机,请注意查收！", toast());
		// lastCode is the code the server last issued; the step-one screen finishes as it hands
		// over.
		Intent intent = next(a, StubServer.state().lastCode());
		assertTrue(a.isFinishing());
		RetrievePasswordSteptwo b = start(RetrievePasswordSteptwo.class, intent);
		submit(b, "abcdef", "abcdef");
		waitFor(b::isFinishing);
		assertEquals("密码修改成功", toast());
		assertHttps("/gameuser/upd_do");
		// The new password is saved to preferences, where the login below finds it.
		assertEquals("abcdef", PreferenceUtil.readLcdUser(app(), "PassWord"));

		LoginAct login = start(LoginAct.class);
		// Nothing is typed into the login, so it goes through only on the stored credentials.
		login.findViewById(R.id.id_login_login_tv).performClick();
		waitFor(login::isFinishing);
		assertEquals(StubServer.state().uidOf(phone), PreferenceUtil.readLcdUser(app(), "UserID"));
	}

	@Test
	public void stepOneRefusesEmptyFieldsAWrongCodeAndAnUnknownPhone() {
		RetrievePassword a = start(RetrievePassword.class);
		a.findViewById(R.id.id_retrieve_verity_tv).performClick();
		assertEquals("手机号码不能为空", toast());
		// The confirm button checks the phone before the code, so an empty phone is refused first.
		next(a, "1234");
		assertEquals("手机号码不能为空", toast());
		type(a, R.id.id_retrieve_password_new_password_et, newPhone());
		a.findViewById(R.id.id_retrieve_verity_tv).performClick();
		waitFor(() -> "该手机号码未注册".equals(toast()));
		// After the unknown-phone answer, the code button shows its retry text.
		assertEquals("重新获取", text(a, R.id.id_retrieve_verity_tv));

		String phone = newPhone();
		StubServer.state().addUser(phone, "123456", null);
		a = codeSent(phone);
		assertEquals(null, next(a, ""));
		assertEquals("验证码不能为空", toast());
		String code = StubServer.state().lastCode();
		// Picks a code sure to differ from the real one: 111111 if the real code is 000000,
		// otherwise 000000.
		assertEquals(null, next(a, code.equals("000000") ? "111111" : "000000"));
		assertEquals("验证码不正确", toast());
		assertFalse(a.isFinishing());
	}

	@Test
	public void stepTwoRefusesEmptyShortOrDifferingPasswordsAndAnExpiredCode() {
		String phone = newPhone();
		StubServer.state().addUser(phone, "123456", null);
		RetrievePasswordSteptwo b = start(RetrievePasswordSteptwo.class,
				next(codeSent(phone), StubServer.state().lastCode()));
		// Checks go in this order: either field empty, then a length under six (five characters
		// fails here), then the two entries differing.
		submit(b, "", "abcdef");
		assertEquals("密码不能为空", toast());
		submit(b, "abcdef", "");
		assertEquals("密码不能为空", toast());
		submit(b, "abcde", "abcde");
		assertEquals("密码长度至少为6位", toast());
		submit(b, "abcdef", "abcdeg");
		assertEquals("两次输入密码不一致", toast());

		codeSent(phone); // a newer code makes the one step two holds stale
		submit(b, "abcdef", "abcdef");
		waitFor(() -> "验证码错误".equals(toast()));
		assertFalse(b.isFinishing());
		// The refused submission clears the password field.
		assertEquals("", text(b, R.id.new_password2));
	}
}
