/*
 * Drives the financing-lease detail screen against the stub server. One test goes from the invest
 * tab's lease list into a project and completes a bid using the red packet the screen suggests.
 * The other test walks through every refusal the screen gives before payment, in the order the
 * screen checks them, changing the stub state between steps to get past one check and reach the
 * next. The open helper imitates the list's hand-over by writing the project keys the detail reads
 * into the preferences.
 */
package com.bravario.activity.newproperty;

import static com.bravario.activity.newproperty.NewDiyadaiDetailTest.confirmDialog;
import static com.bravario.activity.newproperty.NewDiyadaiDetailTest.invest;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.bravario.AppTestCase;
import com.bravario.activity.LoginAct;
import com.bravario.activity.R;
import com.bravario.activity.RealNameAuthenticateAct;
import com.bravario.activity.newaccount.NewAddBankCardSecAct;
import com.bravario.activity.newaccount.NewChongZhiAct;
import com.bravario.activity.property.PropertyAct;
import com.bravario.server.StubServer;
import com.bravario.util.PreferenceUtil;

import org.junit.Test;

/** See a financing-lease project and invest in it; the checks and toasts on the way. */
public class NewRongZiDetailTest extends AppTestCase {

	@Test
	public void investsInALeaseFromTheListWithTheSuggestedRedPacket() {
		String uid = logIn(newPhone());
		StubServer.state().setRealName(uid, "孙七", "110101199303033333");
		StubServer.state().setBalance(uid, "10000");
		PropertyAct list = start(PropertyAct.class);
		ViewGroup tabs = list.findViewById(R.id.mAbSlidingTabView);
		((ViewGroup) tabs.getChildAt(0)).getChildAt(1).performClick();
		// The tab click only posts the page switch, so idling the main looper is what attaches the
		// lease page before its list is looked up.
		shadowOf(Looper.getMainLooper()).idle();
		ListView rows = ((ViewGroup) tabs.getChildAt(1)).getChildAt(1).findViewById(R.id.listview);
		waitFor(() -> rows.getChildCount() > 0);
		rows.performItemClick(rows.getChildAt(0), 0, 0);
		// The detail is started with the intent the row tap fired, so it receives the project the
		// list chose.
		NewRongZiDetail detail = start(NewRongZiDetail.class, started(list));
		// The balance label is filled by an asynchronous request; waiting for the seeded 10000
		// keeps the later checks from racing it.
		waitFor(() -> text(detail, R.id.tv_zhye).equals("10000.00"));
		assertEquals("设备融资租赁B001", text(detail, R.id.id_more_title_rlyt_tv));
		assertEquals("按月付息,到期还本", text(detail, R.id.tv_hkfs));

		((EditText) detail.findViewById(R.id.et_tz)).setText("5000");
		// The profit comes from the list's first lease at 11 per cent over 6 months: 5000 × 0.11 ×
		// 6 / 12 = 275.00, shown as soon as the amount is typed.
		assertEquals("275.00", text(detail, R.id.tv_sy));
		// The suggested red packet arrives from the server after the amount changes, so the test
		// waits for it instead of asserting it at once.
		waitFor(() -> text(detail, R.id.tv_hb).equals("50"));
		detail.findViewById(R.id.bt_ljzq).performClick();
		Dialog confirm = confirmDialog();
		assertEquals("50.00", NewDiyadaiDetailTest.text(confirm, R.id.touzi_message3));
		// The confirm dialog takes the packet off the amount: 5000 − 50 leaves 4950.00 to pay.
		assertEquals("4950.00", NewDiyadaiDetailTest.text(confirm, R.id.touzi_message4));
		confirm.findViewById(R.id.bt_zfqr).performClick();
		waitFor(detail::isFinishing);
		assertEquals("投标成功", toast());
		// Only the part actually paid leaves the balance: 10000 − 4950 = 5050.00.
		assertEquals("5050.00", StubServer.state().balance(uid));
		// This flag is what the lease list reads on its next start to reload itself.
		assertEquals("1", PreferenceUtil.readLcdUser(app(), "RongZiRefresh"));
	}

	@Test
	public void checksRunInOrderBeforePaying() {
		NewRongZiDetail guest = open("12", "1000", "6666");
		// A logged-out user sees a login prompt where the balance would be, and the invest tap
		// stops at the login check.
		assertEquals("登录后显示", text(guest, R.id.tv_zhye));
		guest.findViewById(R.id.bt_ljzq).performClick();
		assertEquals("请您先登录", toast());
		assertEquals(LoginAct.class.getName(), started(guest).getComponent().getClassName());
		guest.findViewById(R.id.tv_xtzxy).performClick();
		assertEquals("http://m.p2p-portal.example/invest/he", started(guest).getStringExtra("xieyiurl"));

		String uid = logIn(newPhone());
		NewRongZiDetail detail = open("12", "1000", "6666");
		// With an empty amount the real-name refusal still comes first, so identity is checked
		// before the amount.
		invest(detail, "", "请您先实名认证");
		assertEquals(RealNameAuthenticateAct.class.getName(), started(detail).getComponent().getClassName());
		StubServer.state().setRealName(uid, "孙七", "110101199303033333");
		// The amount checks follow in order: blank or a lone "." counts as empty, then below 50,
		// then not a multiple of 50, then more than the 1000 left, which is the SHENG value open
		// stores.
		invest(detail, "", "金额不能为空");
		invest(detail, ".", "金额不能为空");
		invest(detail, "30", "投资金额至少50元");
		invest(detail, "120", "投资金额必须为50的整数倍");
		invest(detail, "1050", "您购买的金额大于剩余可投金额");
		// the packet suggested for 1050 must be in before the next amounts are typed
		waitFor(() -> text(detail, R.id.tv_hb).equals("18"));
		EditText amount = detail.findViewById(R.id.et_tz);
		// A typed "0" is cleared at once, so a zero amount never stays in the field.
		amount.setText("0");
		assertEquals("", amount.getText().toString());
		amount.setText("1000");
		amount.setText("950");
		// After typing 1000 and then 950, the 18 packet is still selected, so the next bid trips
		// the packet's 1000 minimum rather than an earlier check.
		waitFor(() -> text(detail, R.id.tv_hb).equals("18"));
		invest(detail, "950", "使用该红包至少投资1000元");
		// The user has no money yet. Without a bound card the refusal leads to the card screen;
		// once a card is bound, the same amount leads to recharge instead.
		invest(detail, "100", "您的余额不足，请绑卡充值后再投资");
		assertEquals(NewAddBankCardSecAct.class.getName(), started(detail).getComponent().getClassName());
		StubServer.state().bindCard(uid, "ICBC", "6222020200008888", "13700000000");
		invest(detail, "100", "您的余额不足，请充值后再投资");
		assertEquals(NewChongZhiAct.class.getName(), started(detail).getComponent().getClassName());

		// A fresh detail is opened so that it loads the new 1000 balance; the bid password checks
		// come after all the others: empty, then wrong, then right.
		StubServer.state().setBalance(uid, "1000");
		NewRongZiDetail funded = open("12", "1000", "6666");
		invest(funded, "500", "约标密码不能为空");
		((EditText) funded.findViewById(R.id.et_yb)).setText("1234");
		invest(funded, "500", "约标密码错误，请重新输入");
		((EditText) funded.findViewById(R.id.et_yb)).setText("6666");
		// Even the right password shows a toast, and only after it does the confirm dialog appear.
		invest(funded, "500", "约标密码正确");
		confirmDialog().findViewById(R.id.bt_zfqr).performClick();
		waitFor(funded::isFinishing);
		assertEquals("投标成功", toast());
		// 1000 − 500 leaves 500.00, so nothing was taken off the 500.
		assertEquals("500.00", StubServer.state().balance(uid));
		assertHttps("/gamemember/indexnew", "/gamemember/passborrow", "/gametou/investlease");
	}

	/** Opens the detail of project id the way the list hands it over. */
	static NewRongZiDetail open(String id, String sheng, String password) {
		// Keys and values alternate, so the array must keep an even length; rate and duration are
		// fixed at 12 for whatever project is opened.
		String[] prefs = {"RZID", id, "SHENG", sheng, "PASSWORD", password, "RATE", "12", "DURATION", "12", "borrow_name", "租"};
		for (int i = 0; i < prefs.length; i += 2) {
			PreferenceUtil.saveLcdUser(app(), prefs[i], prefs[i + 1]);
		}
		NewRongZiDetail detail = start(NewRongZiDetail.class);
		// The balance label stays empty until the account request answers with either a balance or
		// the login prompt, so any text in it means the screen is ready.
		waitFor(() -> !text(detail, R.id.tv_zhye).isEmpty());
		return detail;
	}
}
