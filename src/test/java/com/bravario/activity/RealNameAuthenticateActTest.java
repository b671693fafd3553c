/*
 * Tests RealNameAuthenticateAct's submit against StubServer. A successful certification stores the
 * name, finishes the screen and starts card binding exactly once. Empty fields, a malformed id
 * number or an already verified user start nothing. submit fills both fields and presses the
 * button without waiting, so each caller waits for the outcome itself.
 */
package com.bravario.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.bravario.AppTestCase;
import com.bravario.activity.newaccount.NewAddBankCardSecAct;
import com.bravario.server.StubServer;
import com.bravario.util.PreferenceUtil;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Real-name authentication and opening the payment account. */
public class RealNameAuthenticateActTest extends AppTestCase {

	private static RealNameAuthenticateAct submit(RealNameAuthenticateAct a, String name, String idcard) {
		a.nameEdit.setText(name);
		((android.widget.EditText) a.findViewById(R.id.new_shiming_renzheng_number)).setText(idcard);
		a.findViewById(R.id.id_login_login_tv).performClick();
		return a;
	}

	@Test
	public void verifiedUserGoesOnToBindACardOnce() throws InterruptedException {
		// The id number embeds the uid, so each test user's number is distinct.
		String uid = logIn(newPhone()), idcard = "4403011990" + uid + "123";
		// isTiXian is passed in here, and the started intent must carry it on while isNeedPay
		// stays false.
		RealNameAuthenticateAct a = start(RealNameAuthenticateAct.class, new Intent().putExtra("isTiXian", true));
		submit(a, "吴十", idcard);
		waitFor(a::isFinishing);
		assertHttps("/gamemember/certification");
		Intent i = started(a);
		assertEquals(NewAddBankCardSecAct.class.getName(), i.getComponent().getClassName());
		assertEquals("吴十", i.getStringExtra("real_name"));
		assertTrue(i.getBooleanExtra("isTiXian", false));
		assertFalse(i.getBooleanExtra("isNeedPay", true));
		Thread.sleep(1000); // time for a second account-opening answer: none may come
		// An always-true wait lets the looper work queued during the sleep run.
		waitFor(() -> true);
		// null means no second activity was started after the first.
		assertNull(started(a));
		assertEquals("吴十", PreferenceUtil.readLcdUser(a, "XingMing"));
		Object data = StubServer.state().realNameStatus(Collections.singletonMap("uid", uid)).get("data");
		// The server keeps exactly one record, holding the submitted name and id number.
		assertEquals("[{real_name=吴十, idcard=" + idcard + "}]", data.toString());
	}

	@Test
	public void emptyFieldsAndFailureCodesOpenNoAccount() throws InterruptedException {
		String uid = logIn(newPhone());
		RealNameAuthenticateAct a = start(RealNameAuthenticateAct.class);
		submit(a, "", "110101199001011234");
		assertEquals("请输入姓名", toast());
		// A single space counts as an empty id number.
		submit(a, "吴十", " ");
		assertEquals("请输入身份证号", toast());
		// Seventeen digits, one short of the eighteen-digit format. This refusal arrives
		// asynchronously, hence the wait.
		submit(a, "吴十", "11010119900101123");
		waitFor(() -> ShadowToast.showedToast("身份证号码格式不正确"));

		// The user is verified on the server beforehand, so the same submission is answered as
		// already verified.
		StubServer.state().setRealName(uid, "吴十", "4403011990" + uid + "123");
		submit(a, "吴十", "4403011990" + uid + "123");
		waitFor(() -> ShadowToast.showedToast("您已通过实名认证"));
		Thread.sleep(1000); // time for an account-opening answer: none may come
		waitFor(() -> true);
		// The already-verified answer stops the flow: there is no prompt to verify first, no
		// finish and no new screen.
		assertFalse(ShadowToast.showedToast("请先完成实名认证"));
		assertFalse(a.isFinishing());
		assertNull(started(a));
	}
}
