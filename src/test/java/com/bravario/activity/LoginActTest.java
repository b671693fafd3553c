/*
 * Tests logging in on LoginAct against the stub server. A correct password stores UserID,
 * UserName, PassWord and ISFIRST and finishes the screen. The server's error text is shown for a
 * wrong password or an unknown phone, and the screen stays open. Empty and short fields are
 * refused before any request. The last test covers the eye toggle, the register and
 * forgot-password links and the back button.
 */
package com.bravario.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.widget.EditText;

import com.bravario.AppTestCase;
import com.bravario.activity.newproperty.NewRegisterAct;
import com.bravario.server.StubServer;
import com.bravario.util.PreferenceUtil;

import org.junit.Test;

/** Log in on the stand-alone LoginAct, which stores the login and returns to its caller. */
public class LoginActTest extends AppTestCase {

	private static LoginAct login(String phone, String password) {
		// An empty witchState extra is passed, and on success this path is expected to finish back
		// to the caller.
		LoginAct login = start(LoginAct.class, new Intent(app(), LoginAct.class).putExtra("witchState", ""));
		((EditText) login.findViewById(R.id.id_login_username_tv)).setText(phone);
		((EditText) login.findViewById(R.id.id_login_password_tv)).setText(password);
		login.findViewById(R.id.id_login_login_tv).performClick();
		return login;
	}

	@Test
	public void registeredUserLogsInAndReturns() {
		String phone = newPhone();
		// A null inviter adds a user with no referrer.
		String uid = StubServer.state().addUser(phone, "654321", null);
		LoginAct login = login(phone, "654321");
		waitFor(login::isFinishing);
		assertHttps("/gameuser/login_do");
		assertEquals(uid, PreferenceUtil.readLcdUser(app(), "UserID"));
		assertEquals(phone, PreferenceUtil.readLcdUser(app(), "UserName"));
		assertEquals("654321", PreferenceUtil.readLcdUser(app(), "PassWord"));
		// The password is stored as typed, and ISFIRST is set to 1.
		assertEquals("1", PreferenceUtil.readLcdUser(app(), "ISFIRST"));
	}

	@Test
	public void wrongPasswordShowsTheServersMessageAndStays() {
		String phone = newPhone();
		StubServer.state().addUser(phone, "654321", null);
		LoginAct login = login(phone, "123456");
		waitFor(() -> "密码错误".equals(toast()));
		assertFalse(login.isFinishing());
		// An empty UserID shows the failed attempt stored nothing.
		assertEquals("", PreferenceUtil.readLcdUser(app(), "UserID"));
		// A fresh phone never added to the stub must give the server's no-such-user message.
		login(newPhone(), "123456");
		waitFor(() -> "该用户不存在".equals(toast()));
	}

	@Test
	public void emptyOrShortFieldsAreRefusedBeforeAnyRequest() {
		// These checks run before any request, so each toast is read at once without waitFor.
		login("", "123456");
		assertEquals("请输入正确的手机号", toast());
		login("13900000001", "");
		assertEquals("请输入正确的密码", toast());
		login("13900000001", "12345");
		// Five characters are below the 6 to 20 range.
		assertEquals("密码长度为6-20位，请重新输入", toast());
	}

	@Test
	public void eyeShowsThePasswordLinksOpenRegistrationAndResetBackCloses() {
		LoginAct login = start(LoginAct.class);
		login.findViewById(R.id.id_shop_sliderfilter_btn).performClick();
		// The eye makes the password readable by switching to HideReturnsTransformationMethod.
		assertTrue(login.passwordEt.getTransformationMethod() instanceof HideReturnsTransformationMethod);
		login.findViewById(R.id.id_login_title_regist_tv).performClick();
		assertEquals(NewRegisterAct.class.getName(), started(login).getComponent().getClassName());
		shadowOf(login.getMainLooper()).idle(); // the links are debounced till the next frame
		login.findViewById(R.id.id_login_forget_tv).performClick();
		assertEquals(RetrievePassword.class.getName(), started(login).getComponent().getClassName());
		shadowOf(login.getMainLooper()).idle();
		login.findViewById(R.id.id_login_title_back).performClick();
		assertTrue(login.isFinishing());
	}
}
