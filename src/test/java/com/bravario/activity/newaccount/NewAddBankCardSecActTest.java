/*
 * Tests binding a bank card on NewAddBankCardSecAct. screen() logs in a new user with a real name
 * and waits for the bank list. pick() turns the bank or address wheels in their dialogs. bind()
 * fills card and phone, requests a code and submits the code StubServer issued. What follows a
 * bind depends on the start intent: isTiXian and isNeedPay finish the screen and start a withdraw
 * or recharge screen that shows the prompt itself, while a plain intent keeps the prompt dialog on
 * the binding screen. The order of the form checks and the form's survival over a restart are
 * tested too.
 */
package com.bravario.activity.newaccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.bravario.AppTestCase;
import com.bravario.activity.MainAct;
import com.bravario.activity.R;
import com.bravario.activity.TixianAct;
import com.bravario.server.StubServer;
import com.bravario.util.PreferenceUtil;

import kankan.wheel.widget.WheelView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Bind a bank card (bank and address wheels, ticket step, prompt dialog). */
public class NewAddBankCardSecActTest extends AppTestCase {

	/** A new user with a real name, logged in; the screen opened with the intent's extras. */
	private static ActivityController<NewAddBankCardSecAct> screen(Intent intent) {
		String uid = logIn(newPhone());
		StubServer.state().setRealName(uid, "孙八", "44010119900101" + uid);
		ActivityController<NewAddBankCardSecAct> c = Robolectric.buildActivity(NewAddBankCardSecAct.class, intent).setup();
		// The wheels are turned by index, so the whole bank list (six entries) must be loaded
		// before any pick.
		waitFor(() -> c.get().bankList.size() == 6);
		return c;
	}

	private static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		waitFor(() -> true); // ButterKnife's click debouncing ends on the looper
	}

	/** Opens a wheel dialog with the row, turns its wheels to the items, confirms. */
	private static void pick(NewAddBankCardSecAct a, int row, int... items) {
		click(a, row);
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d.isShowing());
		((WheelView) d.findViewById(R.id.id_province)).setCurrentItem(items[0]);
		// One item sets only the first wheel, as for the bank; a second item also sets the city
		// wheel, as for the address.
		if (items.length > 1) {
			((WheelView) d.findViewById(R.id.id_city)).setCurrentItem(items[1]);
		}
		d.findViewById(R.id.new_city_ok).performClick();
		assertFalse(d.isShowing());
	}

	/** Fills the form (中国银行, 广东省深圳市), gets the code and binds. */
	private static NewAddBankCardSecAct bind(Intent intent) {
		NewAddBankCardSecAct a = screen(intent).get();
		pick(a, R.id.new_bangka_selectbank, 2);
		assertEquals("中国银行", text(a, R.id.new_bangka_bank));
		pick(a, R.id.new_bangka_selectaddress, 2, 1);
		assertEquals("广东省深圳市", text(a, R.id.new_bangka_address));
		a.cardNumber.setText("6216610000003333");
		a.phoneNumber.setText("13800000000");
		click(a, R.id.new_bangka_sendcode);
		// ticket is set once the code request answers, and binding is checked against it; the send
		// button stays disabled while its countdown runs.
		waitFor(() -> a.ticket != null);
		assertEquals("验证码已发送,请注意查收", toast());
		assertFalse(a.sendCode.isEnabled());
		a.yzm.setText(StubServer.state().lastCode());
		click(a, R.id.new_bangka_ok);
		// Which of the two ends happens depends on the intent extras, so bind() waits for either
		// one.
		waitFor(() -> a.isFinishing() || a.promptDialog.isShowing());
		return a;
	}

	@Test
	public void bindsTheChosenCardThenWithdrawOrRechargeUseItAfterThePrompt() {
		PreferenceUtil.saveLcdUser(app(), "UserKyje", "0.00"); // the balance the account tab keeps
		NewAddBankCardSecAct a = bind(new Intent().putExtra("real_name", "孙八").putExtra("isTiXian", true));
		assertEquals("孙八", text(a, R.id.new_bangka_username));
		assertTrue(a.isFinishing());
		assertHttps("/gamesina/binding_cardnew", "/gamesina/bing_do_ticketnew");
		Intent i = started(a);
		assertEquals(TixianAct.class.getName(), i.getComponent().getClassName());
		TixianAct t = start(TixianAct.class, i);
		Dialog d = ShadowDialog.getLatestDialog();
		assertEquals("绑卡成功！您有188元红包待使用，快去投资吧", ((android.widget.TextView) d.findViewById(R.id.dialog_bangka_prompt)).getText().toString());
		d.findViewById(R.id.dialog_bangka_chongzhi).performClick();
		assertFalse(d.isShowing());
		waitFor(() -> text(t, R.id.new_tixian_bank_name).equals("中国银行"));
		// Only the last four digits of 6216610000003333 are shown.
		assertEquals("尾号  3333", text(t, R.id.new_tixian_bank_weihao));
		((android.widget.EditText) t.findViewById(R.id.new_tixian_inputmoney)).setText("100");
		click(t, R.id.new_tixian_sendcode);
		// The withdrawal of 100 is refused locally because the balance saved at the start is 0.00.
		assertEquals("提现的金额大于可用余额!", toast());

		a = bind(new Intent().putExtra("isNeedPay", true));
		NewChongZhiAct c = start(NewChongZhiAct.class, started(a));
		d = c.bangKaDialog;
		assertEquals("绑卡成功！您有188元红包待使用，快去投资吧", ((android.widget.TextView) d.findViewById(R.id.dialog_bangka_prompt)).getText().toString());
		d.findViewById(R.id.dialog_bangka_touzi).performClick();
		assertFalse(d.isShowing());
		// Tapping invest closes the prompt, and the recharge screen goes on loading until cid is
		// set.
		waitFor(() -> c.cid != null);
	}

	@Test
	public void promptDialogLeadsToInvestRechargeOrAccount() {
		// Each row holds the prompt button to tap, the screen it must start, and the value it must
		// leave in the change preference: 1 for invest, empty for recharge, 2 for the account
		// button.
		Object[][] buttons = {{R.id.dialog_bangka_touzi, MainAct.class, "1"}, {R.id.dialog_bangka_chongzhi, NewChongZhiAct.class, ""},
				{R.id.new_bangka_gocenter, MainAct.class, "2"}};
		for (Object[] b : buttons) {
			// Reset each round so the value left by the previous button cannot satisfy this one.
			PreferenceUtil.putLcdUser(app(), "change", "");
			NewAddBankCardSecAct a = bind(new Intent());
			assertTrue(a.promptDialog.isShowing());
			a.promptDialog.findViewById((Integer) b[0]).performClick();
			assertTrue(a.isFinishing());
			Intent i = started(a);
			assertEquals(((Class<?>) b[1]).getName(), i.getComponent().getClassName());
			assertEquals(b[2], PreferenceUtil.getLcdUser(a, "change"));
			// Only the recharge target gets fromBangKa true; the MainAct intents must lack it or
			// carry false.
			assertEquals(b[1] == NewChongZhiAct.class, i.getBooleanExtra("fromBangKa", false));
		}
	}

	@Test
	public void emptyFieldsBadCardWrongCodeAndFieldsKeptOverARestart() {
		ActivityController<NewAddBankCardSecAct> c = screen(new Intent());
		NewAddBankCardSecAct a = c.get();
		// The confirm button checks the card number first. The send button checks bank, card
		// number, address and phone in that order, so each fix below brings up the next message.
		click(a, R.id.new_bangka_ok);
		assertEquals("银行卡号不能为空", toast());
		click(a, R.id.new_bangka_sendcode);
		assertEquals("请选择银行", toast());
		pick(a, R.id.new_bangka_selectbank, 4);
		click(a, R.id.new_bangka_sendcode);
		assertEquals("请填写卡号", toast());
		a.cardNumber.setText("123");
		click(a, R.id.new_bangka_sendcode);
		assertEquals("请选择开户地址", toast());
		pick(a, R.id.new_bangka_selectaddress, 3, 1);
		click(a, R.id.new_bangka_sendcode);
		assertEquals("预留手机号不能为空", toast());
		click(a, R.id.new_bangka_ok);
		assertEquals("验证码不能为空", toast());
		a.yzm.setText("123456");
		click(a, R.id.new_bangka_ok);
		// With a code but no ticket, the refusal is local and ends in an exclamation mark, unlike
		// the server's refusal at the end of the test.
		assertEquals("验证码错误!", toast());

		// A full stop and restart must keep the bank chosen at index 4, the card number and the
		// address chosen at 3, 1.
		c.pause().stop().restart().start().resume();
		assertEquals("招商银行", text(a, R.id.new_bangka_bank));
		assertEquals("123", a.cardNumber.getText().toString());
		assertEquals("浙江省宁波市", text(a, R.id.new_bangka_address));

		a.phoneNumber.setText("13800000000");
		click(a, R.id.new_bangka_sendcode);
		// The card number 123 passes the local checks, but the server refuses it and the send
		// button is enabled again.
		waitFor(() -> a.sendCode.isEnabled());
		assertEquals("请确认填写信息是否正确", toast());
		a.cardNumber.setText("6225880000004444");
		click(a, R.id.new_bangka_sendcode);
		waitFor(() -> a.ticket != null);
		String code = StubServer.state().lastCode();
		// Chooses a code that surely differs from the one issued.
		a.yzm.setText(code.equals("123456") ? "654321" : "123456");
		click(a, R.id.new_bangka_ok);
		waitFor(() -> "验证码错误".equals(toast()));
		assertFalse(a.isFinishing());
	}
}
