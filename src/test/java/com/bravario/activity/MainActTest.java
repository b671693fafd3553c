/*
 * Checks MainAct's launch routing: a stored "change" value of "2" opens the account tab and is
 * then cleared, and the home radio switches to the home tab, which starts loading.
 */
package com.bravario.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bravario.AppTestCase;
import com.bravario.activity.newaccount.ActAccount;
import com.bravario.util.PreferenceUtil;

import org.junit.Test;

/** The shell the screens start from: MainAct opens the tab that "change" names, and its radios switch tabs. */
public class MainActTest extends AppTestCase {

	@Test
	public void changeOpensTheNamedTabAndTheRadiosSwitchBack() {
		PreferenceUtil.putLcdUser(app(), "change", "2");
		MainAct main = start(MainAct.class);
		assertTrue(main.getCurrentActivity() instanceof ActAccount);
		// The value reads back empty, so MainAct consumes the key once it has acted on it.
		assertEquals("", PreferenceUtil.getLcdUser(app(), "change"));
		main.findViewById(R.id.radio_home_btn).performClick();
		HomeAct2 home = (HomeAct2) main.getCurrentActivity();
		// Waits until the home tab is refreshing and has received a borrow id.
		waitFor(() -> home.refreshing && home.borrowId != null);
	}
}
