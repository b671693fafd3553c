/*
 * Tests NewRegisterAct. getCode() types a phone and asks for an SMS code, register() submits code
 * and password, and registered() runs both for a new phone and waits for the success dialog.
 * serverCode being set marks the code answer. Each button of the success dialog logs the new user
 * in and starts its own screen. The other tests walk the checks that stop a code request or a
 * registration.
 */
package com.bravario.activity.newproperty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bravario.AppTestCase;
import com.bravario.activity.MainAct;
import com.bravario.activity.R;
import com.bravario.activity.RealNameAuthenticateAct;
import com.bravario.activity.fragment.FrgAccount2;
import com.bravario.activity.newaccount.ActAccount;
import com.bravario.activity.property.PropertyAct;
import com.bravario.server.StubServer;
import com.bravario.util.PreferenceUtil;

import java.time.Duration;

import org.junit.Test;

/** Register with an SMS code; the success dialog's three buttons log in and lead on. */
public class NewRegisterActTest extends AppTestCase {

	private static void type(NewRegisterAct a, int id, String s) {
		((EditText) a.findViewById(id)).setText(s);
	}

	private static void getCode(NewRegisterAct a, String phone) {
		type(a, R.id.id_register_phonenum_et, phone);
		a.findViewById(R.id.id_register_verity_tv).performClick();
	}

	private static void register(NewRegisterAct a, String code, String password) {
		type(a, R.id.id_register_verity_et, code);
		type(a, R.id.id_register_password_et, password);
		a.findViewById(R.id.id_register_register_tv).performClick();
	}

	/** A new user registered on the screen, with the success dialog up. */
	private static NewRegisterAct registered(String phone) {
		NewRegisterAct a = start(NewRegisterAct.class);
		getCode(a, phone);
		// serverCode is set once the code request has answered.
		waitFor(() -> a.serverCode != null);
		assertEquals("验证码发送成功,请注意查收!", toast());
		register(a, StubServer.state().lastCode(), "654321");
		waitFor(a.successDialog::isShowing);
		return a;
	}

	private static void tap(NewRegisterAct a, int id) {
		a.successDialog.findViewById(id).performClick();
		// Every success-dialog button must close the dialog before moving on.
		assertFalse(a.successDialog.isShowing());
	}

	@Test
	public void registersShowsTheRedPacketsAndInvestOpensTheInvestTabLoggedIn() {
		String phone = newPhone();
		NewRegisterAct a = registered(phone);
		assertEquals("188", ((TextView) a.successDialog.findViewById(R.id.dialog_regist_redmoney)).getText().toString());
		assertTrue(StubServer.state().uidOf(phone) != null);
		tap(a, R.id.dialog_regist_touzi);
		waitFor(a::isFinishing);
		// Registration is followed by a login call, and that login leaves UserID and PassWord
		// stored.
		assertHttps("/gameuser/reg_donew", "/gameuser/login_do");
		assertEquals(StubServer.state().uidOf(phone), PreferenceUtil.readLcdUser(app(), "UserID"));
		assertEquals("654321", PreferenceUtil.readLcdUser(app(), "PassWord"));
		MainAct main = start(MainAct.class, started(a));
		// The intent the invest button starts opens MainAct on the investment tab, PropertyAct.
		assertEquals(PropertyAct.class, main.getCurrentActivity().getClass());
	}

	@Test
	public void realNameAndAccountButtonsLogInAndOpenTheirPages() {
		NewRegisterAct a = registered(newPhone());
		tap(a, R.id.dialog_regist_shiming);
		waitFor(a::isFinishing);
		Intent next = started(a);
		assertEquals(RealNameAuthenticateAct.class.getName(), next.getComponent().getClassName());
		// The default of true makes this pass only if isNeedPay is sent as false.
		assertFalse(next.getBooleanExtra("isNeedPay", true));
		assertEquals("true", PreferenceUtil.readLcdUser(app(), "RegistFinish"));

		String phone = newPhone();
		a = registered(phone);
		tap(a, R.id.new_regist_gocenter);
		waitFor(a::isFinishing);
		MainAct main = start(MainAct.class, started(a));
		ActAccount account = (ActAccount) main.getCurrentActivity();
		// The account button opens MainAct on ActAccount, which must already show the logged-in
		// page with the phone's characters 3 to 6.
		waitFor(() -> account.getFragmentManager().findFragmentById(R.id.frg_account_contain) instanceof FrgAccount2
				&& text(account, R.id.new_account_phone2).equals(phone.substring(3, 7)));
	}

	@Test
	public void codeRequestRefusesEmptyBadAndRegisteredPhones() {
		NewRegisterAct a = start(NewRegisterAct.class);
		View error = a.findViewById(R.id.regist_isphone);
		getCode(a, "");
		assertEquals("请输入手机号码", toast());
		// An eleven-digit number that fails the phone check shows the inline error instead of a
		// toast; any later edit hides it.
		getCode(a, "12345678901");
		assertEquals(View.VISIBLE, error.getVisibility());
		type(a, R.id.id_register_phonenum_et, "1234");
		assertEquals(View.INVISIBLE, error.getVisibility());
		// The stub refuses this phone. While that answer is pending the button is disabled;
		// afterwards its label and state come back.
		getCode(a, "13900000001");
		assertFalse(a.findViewById(R.id.id_register_verity_tv).isEnabled());
		waitFor(() -> "该手机号码已注册".equals(toast()));
		assertEquals("获取验证码", text(a, R.id.id_register_verity_tv));
		assertTrue(a.findViewById(R.id.id_register_verity_tv).isEnabled());
	}

	@Test
	public void registrationRefusesMissingOrWrongFieldsAChangedPhoneAndAnUnknownInviter() {
		NewRegisterAct a = start(NewRegisterAct.class);
		register(a, "", "654321");
		assertEquals("请输入手机号码", toast());
		String phone = newPhone();
		getCode(a, phone);
		waitFor(() -> a.serverCode != null);
		String code = StubServer.state().lastCode();
		// One second into the countdown the button reads 59s.
		shadowOf(a.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("59s后重新获取", text(a, R.id.id_register_verity_tv));
		register(a, "", "654321");
		assertEquals("请输入验证码", toast());
		// Chooses a code that surely differs from the one issued.
		register(a, code.equals("000000") ? "111111" : "000000", "654321");
		assertEquals("验证码有误", toast());
		register(a, code, "");
		assertEquals("请输入密码", toast());
		register(a, code, "65432");
		assertEquals("密码最少为六位", toast());
		// The code is tied to the phone it was sent to, so after a phone change even the right
		// code is refused.
		type(a, R.id.id_register_phonenum_et, newPhone());
		register(a, code, "654321");
		assertEquals("您的手机号码已修改", toast());
		type(a, R.id.id_register_phonenum_et, phone);
		type(a, R.id.yaoqing_phone, newPhone());
		register(a, code, "654321");
		waitFor(() -> "推荐人不存在".equals(toast()));
		// An unknown inviter stops the whole registration, so no user exists for the phone.
		assertEquals(null, StubServer.state().uidOf(phone));
		// a refusal without a data object still shows its message
		failNext("/gameuser/reg_donew", 200);
		register(a, code, "654321");
		waitFor(() -> "服务器繁忙".equals(toast()));
	}
}
