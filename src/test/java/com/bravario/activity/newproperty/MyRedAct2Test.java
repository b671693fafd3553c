/*
 * Tests MyRedAct2, the red-packet picker that an investment detail screen starts for a result with
 * request code 1. Robolectric does not pass results between activities, so each test starts the
 * picker with the intent the detail asked for and feeds the result back with receiveResult.
 * Picking a packet sets the detail's amount to the packet's minimum and shows the packet's value.
 * Dropping it clears the suggested packet.
 */
package com.bravario.activity.newproperty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bravario.AppTestCase;
import com.bravario.activity.R;
import com.bravario.server.StubServer;
import com.bravario.util.PreferenceUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLog;

/** Pick or drop a red packet for the investment being made. */
public class MyRedAct2Test extends AppTestCase {

	@Test
	public void picksARedPacketThatTheInvestmentThenUses() {
		String uid = logIn(newPhone());
		StubServer.state().setRealName(uid, "周八", "110101199404044444");
		StubServer.state().setBalance(uid, "10000");
		NewDiyadaiDetail detail = NewDiyadaiDetailTest.open("1", "100000", "");
		((EditText) detail.findViewById(R.id.et_tz)).setText("10000");
		// For 10000 the detail suggests a 100 packet before the picker is opened.
		waitFor(() -> text(detail, R.id.tv_hb).equals("100"));
		detail.findViewById(R.id.rl_syhb).performClick();
		IntentForResult pick = shadowOf(detail).getNextStartedActivityForResult();
		assertEquals(1, pick.requestCode);
		MyRedAct2 red = start(MyRedAct2.class, pick.intent);
		ListView list = red.findViewById(R.id.listview);
		waitFor(() -> list.getChildCount() == 4);
		String row = texts(list.getChildAt(2), new StringBuilder()).toString();
		// The third row is a packet of 20, usable from 2000 invested.
		assertTrue(row, row.startsWith("使用条件 :2000 | 20 | "));

		list.setSelection(3);
		shadowOf(Looper.getMainLooper()).idle();
		// A pull-up at the last row finds no more pages and toasts. A pull-down at the top empties
		// the list and then reloads the four rows.
		drag(list.getParent(), -200);
		assertEquals("没有更多红包了", toast());
		list.setSelection(0);
		shadowOf(Looper.getMainLooper()).idle();
		drag(list.getParent(), 200);
		assertEquals(0, list.getAdapter().getCount());
		waitFor(() -> list.getAdapter().getCount() == 4);

		list.performItemClick(list.getChildAt(2), 2, 0);
		assertTrue(red.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(red).getResultCode());
		// The detail's result handling is fed by hand with the picker's result code and intent.
		shadowOf(detail).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(red).getResultIntent());
		assertEquals("20.00", text(detail, R.id.tv_hb));
		// The amount moves to the packet's 2000 minimum. The confirmation then pays 2000 − 20 =
		// 1980, and the balance falls from 10000 to 8020.
		assertEquals("2000", ((EditText) detail.findViewById(R.id.et_tz)).getText().toString());
		detail.findViewById(R.id.bt_ljzq).performClick();
		Dialog confirm = NewDiyadaiDetailTest.confirmDialog();
		assertEquals("1980.00", NewDiyadaiDetailTest.text(confirm, R.id.touzi_message4));
		confirm.findViewById(R.id.bt_zfqr).performClick();
		waitFor(detail::isFinishing);
		assertEquals("投标成功", toast());
		assertEquals("8020.00", StubServer.state().balance(uid));
	}

	@Test
	public void dropsTheSuggestedRedPacket() {
		logIn(newPhone());
		NewRongZiDetail detail = NewRongZiDetailTest.open("11", "100000", "");
		((EditText) detail.findViewById(R.id.et_tz)).setText("5000");
		waitFor(() -> text(detail, R.id.tv_hb).equals("50"));
		detail.findViewById(R.id.rl_syhb).performClick();
		IntentForResult pick = shadowOf(detail).getNextStartedActivityForResult();
		// Opening the picker from NewRongZiDetail stores 2 in HONGBAO, where the mortgage detail
		// in the last test is given 1.
		assertEquals("2", PreferenceUtil.readLcdUser(app(), "HONGBAO"));
		MyRedAct2 red = start(MyRedAct2.class, pick.intent);
		waitFor(() -> ((ListView) red.findViewById(R.id.listview)).getChildCount() == 4);
		red.findViewById(R.id.tv_cancelRed).performClick();
		// Result code 2 marks a dropped packet: tjhbid is cleared and the detail's packet field
		// goes empty.
		assertEquals(2, shadowOf(red).getResultCode());
		assertEquals("", PreferenceUtil.readLcdUser(app(), "tjhbid"));
		shadowOf(detail).receiveResult(pick.intent, 2, shadowOf(red).getResultIntent());
		assertEquals("", text(detail, R.id.tv_hb));
	}

	@Test
	public void eachAnswerReachesItsOwnScreenAndNoValueIsLogged() {
		String uid = logIn(newPhone());
		NewDiyadaiDetail detail = NewDiyadaiDetailTest.open("1", "100000", "");
		PreferenceUtil.saveLcdUser(app(), "HONGBAO", "1");
		((EditText) detail.findViewById(R.id.et_tz)).setText("10000");
		// Started without an intent, the picker works from the stored preferences. Its list and
		// the detail's packet suggestion must both fill, each from its own answer.
		MyRedAct2 red = start(MyRedAct2.class);
		waitFor(() -> ((ListView) red.findViewById(R.id.listview)).getChildCount() == 4 && text(detail, R.id.tv_hb).equals("100"));
		// No log line may consist of the user id.
		assertTrue(ShadowLog.getLogs().stream().noneMatch(log -> uid.equals(log.msg)));

		// HTML instead of JSON on the packet request must end in the network-failure toast.
		StubServer.state().answerNext("/gameinvest/shengyu", 200, "<html></html>");
		start(MyRedAct2.class);
		waitFor(() -> "网络访问失败".equals(toast()));
	}
}
