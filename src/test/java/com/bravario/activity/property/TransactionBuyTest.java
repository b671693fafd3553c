/*
 * Follows a debt transfer from the market into TransactionBuy. NewTransactionDetailTest's helpers
 * create the transfer for a seller and a funded buyer and reach the detail screen. Each next
 * screen is started from the intent the previous one fired. confirmDialog waits for the balance
 * before pressing buy. The first test pays and checks the new balance. The second runs four
 * refusals in turn: logged out, short of money, unverified, and buying one's own transfer.
 */
package com.bravario.activity.property;

import static com.bravario.activity.newproperty.NewTransactionDetailTest.buyer;
import static com.bravario.activity.newproperty.NewTransactionDetailTest.detail;
import static com.bravario.activity.newproperty.NewTransactionDetailTest.market;
import static com.bravario.activity.newproperty.NewTransactionDetailTest.open;
import static com.bravario.activity.newproperty.NewTransactionDetailTest.transfer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.bravario.AppTestCase;
import com.bravario.activity.LoginAct;
import com.bravario.activity.R;
import com.bravario.activity.newaccount.NewChongZhiAct;
import com.bravario.activity.newproperty.NewTransactionDetail;
import com.bravario.server.StubServer;
import com.bravario.util.PreferenceUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Subscribe to a transfer through project info (detail, ProjectInfoAct "立即认购", TransactionBuy). */
public class TransactionBuyTest extends AppTestCase {

	/** TransactionBuy with the balance loaded, its confirm dialog up. */
	private static Dialog confirmDialog(TransactionBuy t) {
		// The confirm dialog reports the balance, so buy is pressed only once accountBalance has
		// loaded.
		waitFor(() -> t.accountBalance != null);
		t.findViewById(R.id.buy).performClick();
		// The dialog that the buy click just showed.
		return ShadowDialog.getLatestDialog();
	}

	private static String text(Dialog d, int id) {
		return ((TextView) d.findViewById(id)).getText().toString();
	}

	@Test
	public void projectInfoSubscribesAndBuysTheTransfer() {
		// A fresh seller owns the transfer, so the buyer below is a different user.
		String tid = transfer(StubServer.state().addUser(newPhone(), "123456", null));
		String uid = buyer("20000");
		NewTransactionDetail d = detail(open(market(tid)));
		d.findViewById(R.id.zqzr_detail_xiangmuinfo).performClick();
		Intent info = started(d);
		// The detail marks its project-info intent with Transaction = true. ProjectInfoAct started
		// from it is expected to show the subscribe label and lead to TransactionBuy.
		assertTrue(info.getBooleanExtra("Transaction", false));
		ProjectInfoAct p = start(ProjectInfoAct.class, info);
		assertEquals("立即认购", text(p, R.id.id_projectinfo_tz_tv));
		p.findViewById(R.id.id_projectinfo_tz_tv).performClick();
		TransactionBuy t = start(TransactionBuy.class, started(p));
		// The transfer's price is 9800.00, which is what the dialog asks to confirm.
		assertEquals("9800.00", text(t, R.id.transfer_money));
		Dialog dialog = confirmDialog(t);
		assertEquals("20000.00", text(t, R.id.mymoney));
		assertHttps("/gamemember/indexnew");
		assertEquals("您的账户余额为:20000.00元", text(dialog, R.id.zq_message));
		assertEquals("您确认投标:9800.00元", text(dialog, R.id.zq_message2));
		dialog.findViewById(R.id.zq_confirm_btn).performClick();
		waitFor(t::isFinishing);
		assertEquals("恭喜您,支付成功！", toast());
		// 20000.00 − 9800.00 = 10200.00 remains after paying.
		assertEquals("10200.00", StubServer.state().balance(uid));
		// Paying leaves the NEEDREFRESH flag set in the stored preferences.
		assertEquals("NEEDREFRESH", PreferenceUtil.getLcdUser(app(), "NEEDREFRESH"));
	}

	@Test
	public void subscriptionRefusesTheLoggedOutThePoorTheUnverifiedAndTheSeller() {
		// This user, given 20000, is the one that owns the transfer, and is reused as the seller
		// at the end.
		String seller = buyer("20000");
		// An empty UserID counts as logged out, so the button sends the user to LoginAct with
		// witchState "15".
		PreferenceUtil.saveLcdUser(app(), "UserID", "");
		NewTransactionDetail d = detail(open(market(transfer(seller))));
		d.findViewById(R.id.zqzr_detail_xiangmuinfo).performClick();
		ProjectInfoAct p = start(ProjectInfoAct.class, started(d));
		p.findViewById(R.id.id_projectinfo_tz_tv).performClick();
		Intent login = started(p);
		assertEquals(LoginAct.class.getName(), login.getComponent().getClassName());
		assertEquals("15", login.getStringExtra("witchState"));

		// A balance of 9799.99 is one cent short of 9800.00. That gives the top-up toast and a
		// start of NewChongZhiAct without any purchase request.
		buyer("9799.99");
		TransactionBuy t = start(TransactionBuy.class);
		confirmDialog(t).findViewById(R.id.zq_confirm_btn).performClick();
		assertEquals("您的余额不足，请充值", toast());
		assertEquals(NewChongZhiAct.class.getName(), started(t).getComponent().getClassName());

		// Enough money but no real-name verification; that refusal comes from the server, hence
		// the wait.
		StubServer.state().setBalance(logIn(newPhone()), "20000");
		t = start(TransactionBuy.class);
		confirmDialog(t).findViewById(R.id.zq_confirm_btn).performClick();
		waitFor(() -> "请先完成实名认证".equals(toast()));

		// Acting as the transfer's owner is refused. The screen stays open and the seller's
		// balance is untouched.
		PreferenceUtil.saveLcdUser(app(), "UserID", seller);
		TransactionBuy own = start(TransactionBuy.class);
		confirmDialog(own).findViewById(R.id.zq_confirm_btn).performClick();
		waitFor(() -> "您不能购买自己发布的债权!".equals(toast()));
		assertFalse(own.isFinishing());
		assertEquals("20000.00", StubServer.state().balance(seller));
	}
}
