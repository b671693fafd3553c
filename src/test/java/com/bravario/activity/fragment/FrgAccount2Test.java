/*
 * Tests the account tab fragment. Its overview figures come from StubServer and reload when the
 * swipe refresh fires. The withdraw and recharge entries route by the user's state: to real-name
 * authentication, then to card binding, then to their own screens once both are done. accountTab
 * relaunches MainAct each time, so every server change is followed by a fresh tab, and click
 * returns the intent the fragment's activity started.
 */
package com.bravario.activity.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.TextView;

import com.bravario.AppTestCase;
import com.bravario.activity.FundsStatisticsAct;
import com.bravario.activity.ImmediatelyInvestmentAct;
import com.bravario.activity.MainAct;
import com.bravario.activity.R;
import com.bravario.activity.RealNameAuthenticateAct;
import com.bravario.activity.TixianAct;
import com.bravario.activity.TransactionRecordAct;
import com.bravario.activity.AccountInformationAct;
import com.bravario.activity.newaccount.ActAccount;
import com.bravario.activity.newaccount.NewAddBankCardSecAct;
import com.bravario.activity.newaccount.NewChongZhiAct;
import com.bravario.server.StubServer;

import org.junit.Test;

/** Account overview (balances, swipe refresh) and the menu with its withdraw/recharge pre-checks. */
public class FrgAccount2Test extends AppTestCase {

	/** The account tab of the launched MainAct, once its figures have loaded. */
	private static FrgAccount2 accountTab() {
		MainAct main = start(MainAct.class);
		main.findViewById(R.id.radio_accounts_btn).performClick();
		ActAccount account = (ActAccount) main.getCurrentActivity();
		FrgAccount2 f = (FrgAccount2) account.getFragmentManager().findFragmentById(R.id.frg_account_contain);
		// realNameStatus turning non-null marks the figures as loaded.
		waitFor(() -> f.realNameStatus != null);
		return f;
	}

	private static String shown(FrgAccount2 f, int id) {
		return ((TextView) f.getView().findViewById(id)).getText().toString();
	}

	private static Intent click(FrgAccount2 f, int id) {
		f.getView().findViewById(id).performClick();
		waitFor(() -> true); // ButterKnife's click debouncing ends on the looper
		return started(f.getActivity());
	}

	@Test
	public void showsTheServersFiguresAndReloadsOnSwipe() throws Exception {
		String phone = newPhone(), uid = logIn(phone);
		StubServer.state().setBalance(uid, "1234.5");
		FrgAccount2 f = accountTab();
		// The phone number is split across three text views, which together must read back the
		// whole number.
		assertEquals(phone, shown(f, R.id.new_account_phone1) + shown(f, R.id.new_account_phone2) + shown(f, R.id.new_account_phone3));
		// A balance of 1234.5 is shown as 1234.50, both as available and as total money.
		assertEquals("1234.50", shown(f, R.id.id_accounts_user_money));
		assertHttps("/gamemember/indexnew");
		assertEquals("1234.50", shown(f, R.id.id_accounts_totalmoney));

		StubServer.state().setBalance(uid, "99");
		// SwipeRefreshLayout keeps its listener in the private mListener field, with no getter, so
		// reflection reads it to fire a refresh without a gesture.
		java.lang.reflect.Field l = SwipeRefreshLayout.class.getDeclaredField("mListener");
		l.setAccessible(true);
		((SwipeRefreshLayout.OnRefreshListener) l.get(f.getView().findViewById(R.id.account_mRefreshView))).onRefresh();
		waitFor(() -> shown(f, R.id.id_accounts_user_money).equals("99.00"));
	}

	@Test
	public void menuOpensItsScreensAndWithdrawOrRechargeAskForRealNameThenCard() {
		String uid = logIn(newPhone());
		FrgAccount2 f = accountTab();
		// Without a real name, withdraw goes to authentication flagged isTiXian and recharge
		// flagged isNeedPay.
		Intent i = click(f, R.id.account_new_tixian);
		assertEquals(RealNameAuthenticateAct.class.getName(), i.getComponent().getClassName());
		assertTrue(i.getBooleanExtra("isTiXian", false));
		assertEquals("请您实名认证", toast());
		i = click(f, R.id.account_new_chongzhi);
		assertEquals(RealNameAuthenticateAct.class.getName(), i.getComponent().getClassName());
		assertTrue(i.getBooleanExtra("isNeedPay", false));

		StubServer.state().setRealName(uid, "王五", "110101199001011111");
		// A fresh tab is needed because the fragment reads the status when it loads.
		f = accountTab();
		// With a real name but no card, both entries open card binding.
		i = click(f, R.id.account_new_tixian);
		assertEquals(NewAddBankCardSecAct.class.getName(), i.getComponent().getClassName());
		assertEquals("请绑定您的银行卡", toast());
		assertEquals(NewAddBankCardSecAct.class.getName(), click(f, R.id.account_new_chongzhi).getComponent().getClassName());

		StubServer.state().bindCard(uid, "CMB", "6225880000001111", "13800000000");
		f = accountTab();
		// With a card bound, withdraw and recharge open their own screens, and each remaining row
		// opens its own screen.
		assertEquals(TixianAct.class.getName(), click(f, R.id.account_new_tixian).getComponent().getClassName());
		assertEquals(NewChongZhiAct.class.getName(), click(f, R.id.account_new_chongzhi).getComponent().getClassName());
		assertEquals(FundsStatisticsAct.class.getName(), click(f, R.id.new_account_zijintongji).getComponent().getClassName());
		assertEquals(ImmediatelyInvestmentAct.class.getName(), click(f, R.id.new_account_touziguanli).getComponent().getClassName());
		assertEquals(TransactionRecordAct.class.getName(), click(f, R.id.new_account_jiaoyimingxi).getComponent().getClassName());
		assertEquals(AccountInformationAct.class.getName(), click(f, R.id.rl_new_account_zhanghu).getComponent().getClassName());
	}
}
