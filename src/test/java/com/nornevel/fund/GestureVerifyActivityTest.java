/*
 * Tests GestureVerifyActivity at cold start, in forgot-gesture mode and in change mode. It also
 * holds the two helpers the edit test borrows. draw moves a simulated finger over the 3×3 lock
 * view. startedClass names the activity another one last started, or null. Each test first stores
 * a "Guest" gesture, then starts the screens itself and asserts on the intents they fire.
 */
package com.nornevel.fund;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bravario.AppTestCase;
import com.bravario.activity.MainAct;
import com.bravario.activity.R;
import com.bravario.activity.SplashAct;
import com.bravario.util.PreferenceUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Verify the gesture lock at cold start, and "forgot gesture"; change the gesture. */
public class GestureVerifyActivityTest extends AppTestCase {

	/** Draws the pattern ('1'..'9', row by row) on the activity's lock view as a finger would. */
	static void draw(Activity activity, String pattern) {
		// The lock view is taken to be the first child of gesture_container.
		View lock = ((ViewGroup) activity.findViewById(R.id.gesture_container)).getChildAt(0);
		// A cell is a third of the view's width. The assert requires the view to be laid out,
		// since an unmeasured view has width 0.
		float cell = lock.getWidth() / 3f;
		assertTrue(cell > 0);
		long t = SystemClock.uptimeMillis();
		// There is one event per character plus a final UP. For "123": DOWN on 1, MOVE to 2, MOVE
		// to 3, then UP on 3 again through the clamp below. An empty pattern throws on charAt(-1).
		for (int i = 0; i <= pattern.length(); i++) {
			// Digits '1'..'9' become cells 0..8, with the column as node % 3 and the row as node /
			// 3.
			int node = pattern.charAt(Math.min(i, pattern.length() - 1)) - '1';
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i < pattern.length() ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP;
			// Each event lands on its cell's centre. For example, '6' is node 5, at column 2, row
			// 1, so (2.5 × cell, 1.5 × cell).
			lock.dispatchTouchEvent(MotionEvent.obtain(t, t, action, (node % 3 + 0.5f) * cell, (node / 3 + 0.5f) * cell, 0));
		}
		// Idling runs whatever the drawing posted, such as a tip update or an activity start,
		// before the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String startedClass(Activity activity) {
		Intent next = started(activity);
		// Null when the activity has started nothing.
		return next == null ? null : next.getComponent().getClassName();
	}

	@Test
	public void coldStartAsksTheGestureThenOpensTheTabs() {
		String phone = newPhone();
		logIn(phone);
		PreferenceUtil.putGuestValue(app(), "Guest", "1235");
		SplashAct splash = start(SplashAct.class);
		// A logged-in user with a stored gesture is sent from the splash to verification.
		assertEquals(GestureVerifyActivity.class.getName(), startedClass(splash));

		GestureVerifyActivity verify = start(GestureVerifyActivity.class);
		// The phone is masked after its first three characters, and shown again from index 7 on.
		// An 11-digit number keeps its first three and last four digits.
		assertEquals(phone.substring(0, 3) + "****" + phone.substring(7), text(verify, R.id.text_phone_number));
		assertEquals(View.GONE, verify.findViewById(R.id.close).getVisibility());
		draw(verify, "1236");
		assertEquals("密码错误", text(verify, R.id.text_tip));
		// A wrong gesture only shows the error tip and starts nothing.
		assertEquals(null, startedClass(verify));
		draw(verify, "1235");
		assertEquals(MainAct.class.getName(), startedClass(verify));
		assertTrue(verify.isFinishing());
		// Passing verification leaves "isStart" reading as "".
		assertEquals("", PreferenceUtil.readLcdUser(app(), "isStart"));
	}

	@Test
	public void forgotGestureTakesTheLoginPasswordAndSetsANewGesture() {
		logIn(newPhone());
		PreferenceUtil.putGuestValue(app(), "Guest", "1235");
		assertEquals(GestureVerifyActivity.class.getName(), startedClass(start(SplashAct.class)));
		GestureVerifyActivity verify = start(GestureVerifyActivity.class);
		verify.findViewById(R.id.text_forget_gesture).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		EditText password = dialog.findViewById(R.id.guest_edittext);
		password.setText("654321");
		dialog.findViewById(R.id.guest_confirm_btn).performClick();
		// A wrong login password starts nothing; the right one below opens the editor.
		assertEquals("您输入的密码不对,请重新输入", toast());
		assertEquals(null, startedClass(verify));
		password.setText("123456");
		dialog.findViewById(R.id.guest_confirm_btn).performClick();
		assertEquals(GestureEditActivity.class.getName(), startedClass(verify));

		GestureEditActivity edit = start(GestureEditActivity.class);
		draw(edit, "7412");
		draw(edit, "7412");
		// After a forgotten gesture the editor goes on to MainAct, unlike the change flow below,
		// where it only finishes.
		assertEquals(MainAct.class.getName(), startedClass(edit));
		assertEquals("7412", PreferenceUtil.getGuestValue(app(), "Guest"));
	}

	@Test
	public void forgotGestureWithoutAStoredPhoneStillOpensTheDialog() {
		// Without logIn there is no stored phone, and the dialog's message is empty instead of
		// failing.
		PreferenceUtil.putGuestValue(app(), "Guest", "1235");
		GestureVerifyActivity verify = start(GestureVerifyActivity.class);
		verify.findViewById(R.id.text_forget_gesture).performClick();
		assertEquals("", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.guest_message)).getText().toString());
	}

	@Test
	public void changeAsksTheOldGestureFirst() {
		logIn(newPhone());
		PreferenceUtil.putGuestValue(app(), "Guest", "14789");
		GestureVerifyActivity verify = start(GestureVerifyActivity.class,
				new Intent(app(), GestureVerifyActivity.class).putExtra("isChange", true));
		assertEquals(View.VISIBLE, verify.findViewById(R.id.text_phone_rest).getVisibility());
		// The four-cell prefix of the stored five-cell gesture is rejected, so a match must be
		// exact.
		draw(verify, "1478");
		assertEquals("密码错误", text(verify, R.id.text_tip));
		draw(verify, "14789");
		assertEquals(GestureEditActivity.class.getName(), startedClass(verify));

		GestureEditActivity edit = start(GestureEditActivity.class);
		draw(edit, "3579");
		draw(edit, "3579");
		// In change mode the new gesture is saved and the editor finishes without starting
		// anything.
		assertEquals(null, startedClass(edit));
		assertTrue(edit.isFinishing());
		assertEquals("3579", PreferenceUtil.getGuestValue(app(), "Guest"));

		verify = start(GestureVerifyActivity.class, new Intent(app(), GestureVerifyActivity.class).putExtra("isChange", true));
		// In change mode close is usable, and it just finishes the verifier.
		verify.findViewById(R.id.close).performClick();
		assertTrue(verify.isFinishing());
	}
}
