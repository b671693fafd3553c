/*
 * Tests setting up and removing the gesture lock, and GestureEditActivity's drawing rules. The
 * gesture is stored as the "Guest" guest value, a string of cell digits. draw and startedClass are
 * borrowed from GestureVerifyActivityTest. Turning the lock on requires drawing the same pattern
 * twice. Turning it off requires the login password in a dialog.
 */
package com.nornevel.fund;

import static com.nornevel.fund.GestureVerifyActivityTest.draw;
import static com.nornevel.fund.GestureVerifyActivityTest.startedClass;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ToggleButton;

import com.bravario.AppTestCase;
import com.bravario.activity.AccountInformationAct;
import com.bravario.activity.R;
import com.bravario.util.PreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Turn the gesture lock on from AccountInformationAct's toggle; turn it off; the drawing rules. */
public class GestureEditActivityTest extends AppTestCase {

	@Test
	public void toggleOnDrawsTheGestureTwice() {
		logIn(newPhone());
		ActivityController<AccountInformationAct> account = Robolectric.buildActivity(AccountInformationAct.class).setup();
		// The account screen shows a loading dialog after setup. The toggle is read only once it
		// closes, so it reflects the loaded state.
		Dialog loading = ShadowDialog.getLatestDialog();
		waitFor(() -> !loading.isShowing());
		ToggleButton toggle = account.get().findViewById(R.id.toggleButton);
		assertFalse(toggle.isChecked());
		toggle.performClick();
		// The click does not check the toggle itself. It starts the gesture editor, and the toggle
		// turns on only after a gesture is saved.
		assertFalse(toggle.isChecked());
		assertEquals(GestureEditActivity.class.getName(), startedClass(account.get()));

		GestureEditActivity edit = start(GestureEditActivity.class);
		draw(edit, "2589");
		draw(edit, "2589");
		// A matching second draw saves the gesture and finishes the editor without starting
		// anything else.
		assertTrue(edit.isFinishing());
		assertEquals(null, startedClass(edit));
		assertEquals("2589", PreferenceUtil.getGuestValue(app(), "Guest"));

		// The stop, restart and resume cycle makes the screen reload, after which the toggle is on
		// and the reset row shows.
		account.pause().stop().restart().start().resume();
		waitFor(() -> !loading.isShowing());
		assertTrue(toggle.isChecked());
		assertEquals(View.VISIBLE, account.get().findViewById(R.id.rest_guest).getVisibility());
	}

	@Test
	public void toggleOffAsksTheLoginPassword() {
		logIn(newPhone());
		// With a stored gesture the toggle opens checked.
		PreferenceUtil.putGuestValue(app(), "Guest", "2589");
		AccountInformationAct account = start(AccountInformationAct.class);
		Dialog loading = ShadowDialog.getLatestDialog();
		waitFor(() -> !loading.isShowing());
		ToggleButton toggle = account.findViewById(R.id.toggleButton);
		assertTrue(toggle.isChecked());
		toggle.performClick();
		// Unchecking waits for the password, so the toggle stays on while the dialog is up.
		assertTrue(toggle.isChecked());
		Dialog dialog = ShadowDialog.getLatestDialog();
		EditText password = dialog.findViewById(R.id.guest_edittext);
		password.setText("12345");
		dialog.findViewById(R.id.guest_confirm_btn).performClick();
		// A wrong password leaves the stored gesture in place.
		assertEquals("您输入的密码不对,请重新输入", toast());
		assertEquals("2589", PreferenceUtil.getGuestValue(app(), "Guest"));
		password.setText("123456");
		dialog.findViewById(R.id.guest_confirm_btn).performClick();
		assertEquals("手势密码已关闭", toast());
		assertFalse(toggle.isChecked());
		assertEquals(View.GONE, account.findViewById(R.id.rest_guest).getVisibility());
		// The right password clears the gesture to "" and hides the reset row.
		assertEquals("", PreferenceUtil.getGuestValue(app(), "Guest"));
	}

	@Test
	public void aGestureNeedsFourPointsAndTheSameSecondDraw() {
		GestureEditActivity edit = start(GestureEditActivity.class);
		draw(edit, "123");
		// Three cells is below the four-point minimum, so nothing is kept.
		assertEquals("最少链接4个点, 请重新输入", text(edit, R.id.text_tip));
		draw(edit, "1234");
		draw(edit, "1237");
		// The second draw differs from the first (the last cell is 7 instead of 4), so it is
		// rejected.
		assertEquals("与上一次绘制不一致，请重新绘制", text(edit, R.id.text_tip));
		edit.findViewById(R.id.text_reset).performClick();
		// Reset returns to the first prompt and drops the earlier draw, so the next pair of 1237
		// draws is taken as new.
		assertEquals("请绘制手势密码", text(edit, R.id.text_tip));
		draw(edit, "1237");
		draw(edit, "1237");
		assertTrue(edit.isFinishing());
		assertEquals("1237", PreferenceUtil.getGuestValue(app(), "Guest"));
	}
}
