/*
 * Checks the account information screen's phone, real name and bank card rows. With a real name
 * and a bound card, both status labels read 已认证, and the card id is stored as CID. Each row then
 * opens a screen showing the masked phone, the name and ID, and the bank with a masked card
 * number. Without a real name, the name row opens verification with isRealName set. The card row
 * starts nothing and shows a dialog whose button leads to verification. Once a real name exists,
 * the card row opens card binding with the name passed along.
 */
package com.bravario.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.bravario.AppTestCase;
import com.bravario.activity.newaccount.NewAddBankCardSecAct;
import com.bravario.server.StubServer;
import com.bravario.util.PreferenceUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Account and security information (phone, real name and bank card rows). */
public class AccountInformationActTest extends AppTestCase {

	/**
	 * Returns only after the loading dialog closes, so the row labels and the stored CID already
	 * reflect the server's response.
	 */
	private static AccountInformationAct loaded() {
		AccountInformationAct a = start(AccountInformationAct.class);
		waitFor(() -> !a.loadingDialog.isShowing());
		return a;
	}

	/**
	 * Clicks a row and returns the next intent the activity started, or null when the click
	 * started none.
	 */
	private static Intent row(AccountInformationAct a, int id) {
		a.findViewById(id).performClick();
		return started(a);
	}

	@Test
	public void rowsShowPhoneRealNameAndCard() {
		String phone = newPhone(), uid = logIn(phone);
		StubServer.state().setRealName(uid, "郑一", "5101011990" + uid + "123");
		String cid = StubServer.state().bindCard(uid, "ABC", "6228480000007777", "13800000000");
		AccountInformationAct a = loaded();
		assertEquals("已认证", text(a, R.id.id_account_information_title_rlyt2_tv));
		assertEquals("已认证", text(a, R.id.id_account_information_title_rlyt3_tv));
		assertEquals(cid, PreferenceUtil.readLcdUser(a, "CID"));

		PhoneAuthenticateAct p = start(PhoneAuthenticateAct.class, row(a, R.id.id_account_information_title_rlyt1));
		// The mask keeps digits 0 to 2 and from index 7 of the 11-digit phone, with four stars in
		// between.
		assertEquals(phone.substring(0, 3) + "****" + phone.substring(7), text(p, R.id.id_account_authenticate_rlyt1_tv));
		RealNameAuthenticateEDAct r = start(RealNameAuthenticateEDAct.class, row(a, R.id.id_account_information_title_rlyt2));
		assertEquals("郑一", text(r, R.id.id_realname_authenticate_ed_rlyt1_tv));
		assertEquals("5101011990" + uid + "123", text(r, R.id.id_realname_authenticate_ed_rlyt2_tv));
		AccountBankInfoAct b = start(AccountBankInfoAct.class, row(a, R.id.id_account_information_title_rlyt3));
		assertEquals("郑一", text(b, R.id.account_realname));
		assertEquals("农业银行", text(b, R.id.account_message_bank));
		// The 16-digit card number is shown as its first four digits, eight stars and its last
		// four.
		assertEquals("6228********7777", text(b, R.id.account_message_phonenumber));
	}

	@Test
	public void withoutRealNameRowsLeadToVerificationThenToBindingACard() {
		String uid = logIn(newPhone());
		AccountInformationAct a = loaded();
		assertEquals("未认证", text(a, R.id.id_account_information_title_rlyt2_tv));
		assertEquals("未认证", text(a, R.id.id_account_information_title_rlyt3_tv));
		Intent i = row(a, R.id.id_account_information_title_rlyt2);
		assertEquals(RealNameAuthenticateAct.class.getName(), i.getComponent().getClassName());
		assertTrue(i.getBooleanExtra("isRealName", false));
		// Without a real name the card row starts no activity and opens a dialog instead.
		assertEquals(null, row(a, R.id.id_account_information_title_rlyt3));
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d.isShowing());
		d.findViewById(R.id.dialog_shiming_queding).performClick();
		assertEquals(RealNameAuthenticateAct.class.getName(), started(a).getComponent().getClassName());

		StubServer.state().setRealName(uid, "郑一", "5101011990" + uid + "123");
		// A new screen instance is started so its labels reflect the real name just set on the
		// stub.
		a = loaded();
		assertEquals("已认证", text(a, R.id.id_account_information_title_rlyt2_tv));
		assertEquals("未认证", text(a, R.id.id_account_information_title_rlyt3_tv));
		i = row(a, R.id.id_account_information_title_rlyt3);
		assertEquals(NewAddBankCardSecAct.class.getName(), i.getComponent().getClassName());
		assertEquals("郑一", i.getStringExtra("real_name"));
	}
}
