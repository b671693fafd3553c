/*
 * Buys a debt transfer from the invest tab's market through its two entry points. Tapping a row
 * opens the detail screen, whose buy button shows the buy dialog. The row's buy icon instead
 * checks the account first and then opens the detail already showing its dialog. The static
 * helpers are used together in a fixed order: transfer and buyer seed the stub state, market waits
 * until the new transfer heads the list, open and row provide the row tap and the row view, and
 * detail waits for the screen's data. The refusal test runs both entry points for the same
 * account, so they must agree on the toast and on the next screen.
 */
package com.bravario.activity.newproperty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.bravario.AppTestCase;
import com.bravario.activity.LoginAct;
import com.bravario.activity.R;
import com.bravario.activity.RealNameAuthenticateAct;
import com.bravario.activity.newaccount.NewAddBankCardSecAct;
import com.bravario.activity.newaccount.NewChongZhiAct;
import com.bravario.activity.property.PropertyAct;
import com.bravario.bean.TransferItem;
import com.bravario.server.StubServer;
import com.bravario.util.PreferenceUtil;

import java.util.function.Predicate;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Buy a debt transfer from the market, by its row and the detail screen or by the row's buy icon. */
public class NewTransactionDetailTest extends AppTestCase {

	/**
	 * Depth-first search returning the first match in pre-order, preferring the view itself over
	 * its children; the loop stops as soon as v matches or its children run out, and null means
	 * nothing in the tree matches.
	 */
	private static View find(View v, Predicate<View> p) {
		for (int i = 0; !p.test(v) && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View found = find(((ViewGroup) v).getChildAt(i), p);
			if (found != null) {
				return found;
			}
		}
		return p.test(v) ? v : null;
	}

	/** The market's list once it shows the transfer (the newest, so in the first row). */
	public static ListView market(String transferId) {
		View root = start(PropertyAct.class).getWindow().getDecorView();
		// The market sub-tab is found by its label text, so that label must be on screen;
		// otherwise find returns null and the click throws.
		find(root, v -> v instanceof TextView && ((TextView) v).getText().toString().equals("债权市场")).performClick();
		// The market list is recognised by its adapter type, because the sub-tab lists all share
		// the listview id.
		Predicate<View> isMarket = v -> v instanceof ListView && ((ListView) v).getAdapter() instanceof TransferListAdapter;
		waitFor(() -> find(root, isMarket) != null);
		ListView list = (ListView) find(root, isMarket);
		// A freshly added transfer is the newest, so waiting for its id at position 0 rules out a
		// page that was loaded before it existed.
		waitFor(() -> list.getCount() > 0 && ((TransferItem) list.getItemAtPosition(0)).getTransferId().equals(transferId));
		return list;
	}

	/** The first row's view, as the list gets it from its adapter. */
	static View row(ListView list) {
		// The row is built fresh from the adapter with no recycled view, so clicks on it run the
		// listeners the adapter sets for position 0.
		return list.getAdapter().getView(0, null, list);
	}

	/** Taps the first row: the detail screen's intent. */
	public static Intent open(ListView list) {
		list.performItemClick(row(list), 0, 0);
		// The row tap starts the detail from the list's own activity, which is why the started
		// intent is read from there.
		return started((Activity) list.getContext());
	}

	/** The detail screen, once its transfer and (logged in) the user's balance are loaded. */
	public static NewTransactionDetail detail(Intent intent) {
		NewTransactionDetail d = start(NewTransactionDetail.class, intent);
		// A logged-out screen never loads a balance, so totalAmount is only waited for when a user
		// id is stored.
		boolean in = !PreferenceUtil.readLcdUser(app(), "UserID").isEmpty();
		waitFor(() -> d.borrowType != null && (!in || d.totalAmount != null));
		return d;
	}

	/** The shown buy dialog, or null. */
	static Dialog buyDialog() {
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			// Only a dialog that is still showing and has the buy button counts, which skips
			// dialogs dismissed earlier in the test.
			if (d.isShowing() && d.findViewById(R.id.new_zhuanrang_dialog_buy) != null) {
				return d;
			}
		}
		return null;
	}

	/** A seller's transfer of 10000 yuan principal in the repaying project 4, priced 9800. */
	public static String transfer(String seller) {
		// Returns the new transfer's id, which market then waits to see at the head of the list.
		return StubServer.state().addTransfer(seller, "4", "10000", "9800");
	}

	/** A logged-in buyer with a real name, a card and the balance. */
	public static String buyer(String balance) {
		String uid = logIn(newPhone());
		// Appending the uid gives each buyer a different id number.
		StubServer.state().setRealName(uid, "王五", "11010119900101" + uid);
		StubServer.state().bindCard(uid, "ICBC", "6222020200005678", "13700000000");
		StubServer.state().setBalance(uid, balance);
		return uid;
	}

	private static void buy(Dialog dialog) {
		dialog.findViewById(R.id.new_zhuanrang_dialog_buy).performClick();
	}

	@Test
	public void rowOpensTheDetailWhoseBuyButtonBuysTheTransfer() {
		// The seller is a separate user, so the buyer is not buying their own transfer.
		String tid = transfer(StubServer.state().addUser(newPhone(), "123456", null));
		String uid = buyer("20000");
		NewTransactionDetail d = detail(open(market(tid)));
		assertEquals("9800.00", text(d, R.id.zqzr_detail_touzijine));
		// The gain is the principal minus the price: 10000 − 9800 = 200.00.
		assertEquals("200.00", text(d, R.id.zqzr_detail_shouyi));
		assertEquals("20000.00", text(d, R.id.zqzr_detail_usermoney));
		assertEquals("按月付息,到期还本", text(d, R.id.zqzr_detail_huankuanfangshi));
		d.findViewById(R.id.zqzr_detail_buy).performClick();
		Dialog dialog = buyDialog();
		assertEquals("￥9800.00元", ((TextView) dialog.findViewById(R.id.new_zhuanrang_dialog_tranferprice)).getText().toString());
		// Paying the 9800 price leaves 20000 − 9800 = 10200.00, and the screen then closes.
		buy(dialog);
		waitFor(d::isFinishing);
		assertEquals("恭喜您,支付成功！", toast());
		assertEquals("true", PreferenceUtil.getLcdUser(app(), "NEEDREFRESH"));
		assertEquals("10200.00", StubServer.state().balance(uid));
	}

	@Test
	public void buyIconChecksTheAccountAndOpensTheDetailOnItsBuyDialog() {
		String tid = transfer(StubServer.state().addUser(newPhone(), "123456", null));
		// A balance of exactly the 9800 price passes the balance check; one cent less is refused
		// further down.
		String uid = buyer("9800");
		ListView list = market(tid);
		row(list).findViewById(R.id.new_tranfer_state_icon).performClick();
		Intent[] next = {null};
		// The icon's account check answers asynchronously, so the started intent is polled for;
		// the array holds it because a lambda cannot assign to a local variable.
		waitFor(() -> (next[0] = started((Activity) list.getContext())) != null);
		NewTransactionDetail d = start(NewTransactionDetail.class, next[0]);
		// No buy tap is needed on the detail, because this route opens the detail already showing
		// the buy dialog.
		buy(buyDialog());
		waitFor(d::isFinishing);
		assertEquals("恭喜您,支付成功！", toast());
		assertEquals("0.00", StubServer.state().balance(uid));
	}

	/** The detail's buy button and the row's buy icon both refuse with the toast and open the next screen. */
	private static Intent refused(ListView list, Intent row, String message, Class<?> next) {
		NewTransactionDetail d = detail(row);
		d.findViewById(R.id.zqzr_detail_buy).performClick();
		assertEquals(message, toast());
		assertEquals(next.getName(), started(d).getComponent().getClassName());
		// The reset keeps the toast the button just left from being read as the icon's toast.
		ShadowToast.reset();
		row(list).findViewById(R.id.new_tranfer_state_icon).performClick();
		Intent[] got = {null};
		// Unlike the button's outcome, which is read straight away, the icon's check is
		// asynchronous and has to be waited for.
		waitFor(() -> (got[0] = started(d)) != null);
		assertEquals(message, toast());
		assertEquals(next.getName(), got[0].getComponent().getClassName());
		return got[0];
	}

	@Test
	public void bothEntriesSendTheLoggedOutTheUnverifiedAndThePoorElsewhere() {
		ListView list = market(transfer(StubServer.state().addUser(newPhone(), "123456", null)));
		Intent row = open(list);
		NewTransactionDetail d = detail(row);
		// Logged out, the detail shows a login prompt instead of a balance, and both entry points
		// go to login.
		assertEquals("登录后显示", text(d, R.id.zqzr_detail_usermoney));
		d.findViewById(R.id.zqzr_detail_buy).performClick();
		assertEquals(LoginAct.class.getName(), started(d).getComponent().getClassName());
		row(list).findViewById(R.id.new_tranfer_state_icon).performClick();
		assertEquals(LoginAct.class.getName(), started(d).getComponent().getClassName());

		logIn(newPhone());
		// A new user with no real name is sent to real-name authentication; the intent asks for
		// payment afterwards and marks that no card is bound.
		Intent next = refused(list, row, "请您先实名认证", RealNameAuthenticateAct.class);
		assertTrue(next.getBooleanExtra("isNeedPay", false));
		assertEquals("0", next.getStringExtra("isBangKa"));
		// A user with a real name but no card and no balance is sent to bind a card.
		String uid = logIn(newPhone());
		StubServer.state().setRealName(uid, "赵六", "11010119900101" + uid);
		refused(list, row, "您的账户余额不足,请绑卡之后充值", NewAddBankCardSecAct.class);
		// buyer logs in yet another user with a card and 9799.99, one cent below the 9800 price,
		// so only recharge is offered.
		buyer("9799.99");
		refused(list, row, "您的账户余额不足,请充值", NewChongZhiAct.class);
	}

	@Test
	public void buyingYourOwnTransferIsRefused() {
		// The seller is set up as a full buyer, so every account check passes and only the
		// own-transfer rule can refuse.
		String seller = buyer("20000");
		NewTransactionDetail d = detail(open(market(transfer(seller))));
		d.findViewById(R.id.zqzr_detail_buy).performClick();
		buy(buyDialog());
		// The refusal comes back from the server after the dialog's buy tap, so the toast is
		// waited for; the screen stays open and the 20000 balance is untouched.
		waitFor(() -> "您不能购买自己发布的债权!".equals(toast()));
		assertFalse(d.isFinishing());
		assertEquals("20000.00", StubServer.state().balance(seller));
	}
}
