/*
 * Tests the bank card screen, opened either from the withdraw screen's bank row or directly. A
 * confirmed unbind calls the unbundling endpoint and finishes this screen. The withdraw screen
 * behind it finishes when it comes back, and ISFIRST is left at 1. Cancel only closes the dialog,
 * and a confirm the server refuses keeps the screen open. cardHolder builds a fresh user for each
 * test, and cardStatus reads the stub's card code straight from its state to check the outcome.
 */
package com.bravario.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.bravario.AppTestCase;
import com.bravario.server.StubServer;
import com.bravario.util.PreferenceUtil;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** View or unbind the bank card. */
public class AccountBankInfoActTest extends AppTestCase {

	/**
	 * The ID number ends in the uid so it differs per user; the bound bank code CCB is expected on
	 * screen as 建设银行.
	 */
	private static String cardHolder() {
		String uid = logIn(newPhone());
		StubServer.state().setRealName(uid, "周九", "32010119900101" + uid);
		StubServer.state().bindCard(uid, "CCB", "6227000000006666", "13800000000");
		return uid;
	}

	private static String cardStatus(String uid) {
		// Calls the stub state directly, not over HTTP; the tests expect 1002 after a successful
		// unbind and 1000 while the card is still bound.
		return (String) StubServer.state().cardStatus(Collections.singletonMap("uid", uid)).get("code");
	}

	/** Taps 解绑 and answers the dialog; returns the dialog. */
	private static Dialog unbind(AccountBankInfoAct b, int button) {
		b.findViewById(R.id.delete_bankcard).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		assertEquals("您确定解绑银行卡吗？", ((TextView) d.findViewById(R.id.delete_title)).getText().toString());
		d.findViewById(button).performClick();
		return d;
	}

	@Test
	public void unbindingFromTheWithdrawScreensBankRowClosesBoth() {
		String uid = cardHolder();
		Intent i = new Intent().putExtra("total_amount", "0.00").putExtra("real_name", "周九");
		// setup() takes TixianAct through create, start and resume, and the wait lets its card
		// request finish before the bank row is tapped.
		ActivityController<TixianAct> withdraw = Robolectric.buildActivity(TixianAct.class, i).setup();
		TixianAct t = withdraw.get();
		waitFor(() -> t.bankCardNumber != null);
		t.findViewById(R.id.new_tixian_bank_info).performClick();
		// started(t) is the intent TixianAct fired for the row tap, so the bank screen receives
		// exactly the extras the app passes.
		AccountBankInfoAct b = start(AccountBankInfoAct.class, started(t));
		assertEquals("周九", text(b, R.id.account_realname));
		assertEquals("建设银行", text(b, R.id.account_message_bank));
		assertEquals("6227000000006666", text(b, R.id.account_message_phonenumber));

		unbind(b, R.id.delete_confirm_btn);
		waitFor(b::isFinishing);
		assertEquals("解绑成功", toast());
		assertHttps("/gamesina/unbundling");
		assertEquals("1002", cardStatus(uid));
		// Only after the withdraw screen is paused, stopped and restarted is it expected to have
		// finished, i.e. it reacts to the unbind on its return.
		withdraw.pause().stop().restart();
		assertTrue(t.isFinishing());
		assertEquals("1", PreferenceUtil.readLcdUser(t, "ISFIRST"));
	}

	@Test
	public void cancelKeepsTheCardAndAStaleCardIsRefused() {
		String uid = cardHolder();
		PreferenceUtil.saveLcdUser(app(), "XingMing", "周九");
		// With the stored CID set to 1, the confirm below is expected to be refused by the server,
		// as the toast and the unchanged 1000 status show.
		PreferenceUtil.saveLcdUser(app(), "CID", "1");
		AccountBankInfoAct b = start(AccountBankInfoAct.class, new Intent().putExtra("bank_name", "建设银行"));
		assertEquals("周九", text(b, R.id.account_realname));
		// Cancel must dismiss the dialog at once; no request is waited for.
		assertFalse(unbind(b, R.id.delete_cancel_btn).isShowing());
		Dialog d = unbind(b, R.id.delete_confirm_btn);
		waitFor(() -> !d.isShowing());
		assertEquals("银行卡不存在", toast());
		assertFalse(b.isFinishing());
		assertEquals("1000", cardStatus(uid));
	}
}
