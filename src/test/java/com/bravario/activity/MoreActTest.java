/*
 * Covers MoreAct, mostly reached through MainAct's More radio. It checks the update check that
 * runs when the tab opens and again on request, the customer-service call, and the log-out/log-in
 * button whose icon follows the login state. Clicks go through click, which idles the main looper
 * so that a later click on the same view is accepted.
 */
package com.bravario.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageButton;

import com.bravario.AppTestCase;
import com.bravario.util.PreferenceUtil;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Call customer service; update check at start and from More; log out and in from More. */
public class MoreActTest extends AppTestCase {

	/** A click through ButterKnife, whose listener takes clicks again only once the looper has run. */
	private static void click(MoreAct more, int id) {
		more.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static int icon(MoreAct more) {
		// Tells the button's current icon by the resource id its drawable was created from, which
		// separates the exit icon from the login icon.
		return shadowOf(((ImageButton) more.findViewById(R.id.new_more_login)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void checksForUpdatesAtStartAndOnRequest() {
		// "gone" is set before launch; the assert below shows that opening the app clears it.
		PreferenceUtil.putLcdUser(app(), "gone", "1");
		MainAct main = start(MainAct.class);
		main.findViewById(R.id.radio_more_btn).performClick();
		MoreAct more = (MoreAct) main.getCurrentActivity();
		// The version label switches to the up-to-date text once the startup check has answered.
		waitFor(() -> text(more, R.id.new_more_version).equals("已是最新版本"));
		assertEquals("", PreferenceUtil.getLcdUser(app(), "gone"));
		click(more, R.id.new_more_genxin);
		assertEquals("已是最新版本", toast());
	}

	@Test
	public void callsCustomerService() {
		MoreAct more = start(MoreAct.class);
		click(more, R.id.new_more_kefu);
		Intent call = started(more);
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:4000000000", call.getDataString());
	}

	@Test
	public void logsOutAndThenOpensTheLogin() {
		logIn(newPhone());
		// A guest value is stored so the log-out can be seen clearing it along with the user id.
		PreferenceUtil.putGuestValue(app(), "Guest", "0124");
		MoreAct more = start(MoreAct.class);
		assertEquals(R.drawable.more_exit, icon(more));
		click(more, R.id.new_more_login);
		assertEquals("", PreferenceUtil.readLcdUser(app(), "UserID"));
		assertEquals("", PreferenceUtil.getGuestValue(app(), "Guest"));
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// The dialog shown on log-out closes itself within one second of looper time, and the
		// button then shows the login icon.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(R.drawable.more_login, icon(more));

		// With nobody logged in, the same button opens LoginAct with the "more" extra set to true.
		click(more, R.id.new_more_login);
		Intent login = started(more);
		assertEquals(LoginAct.class.getName(), login.getComponent().getClassName());
		assertTrue(login.getBooleanExtra("more", false));
	}
}
