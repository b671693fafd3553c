package com.bravario;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravario.server.StubServer;
import com.bravario.util.PreferenceUtil;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Base of the app's tests: the backend stand-in runs in this JVM, and the main looper is run
 * until its answers, which arrive from worker threads, have been handled.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

	private static int phones = (int) (System.nanoTime() % 1000000);

	@BeforeClass
	public static void startBackend() {
		StubServer.start();
	}

	/**
	 * Runs what a test left queued on the main looper: ButterKnife's click listeners take no
	 * click until the runnable that re-enables them has run, and Robolectric drops it otherwise.
	 */
	@After
	public void runQueued() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until the condition holds, for at most 10 s. */
	public static void waitFor(BooleanSupplier condition) {
		long deadline = System.currentTimeMillis() + 10000;
		shadowOf(Looper.getMainLooper()).idle();
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > deadline) {
				throw new AssertionError("timed out waiting (latest toast: " + toast() + ")");
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** The next request for the path gets this HTTP status and an error answer without data. */
	public static void failNext(String path, int status) {
		StubServer.state().answerNext(path, status, "{\"code\":\"1004\",\"message\":\"服务器繁忙\"}");
	}

	public static <T extends Activity> T start(Class<T> type) {
		return Robolectric.buildActivity(type).setup().get();
	}

	public static <T extends Activity> T start(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	public static Context app() {
		return RuntimeEnvironment.getApplication();
	}

	/** The activity the given one started last, or null. */
	public static Intent started(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	public static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** A phone number no user of the stand-in has yet. */
	public static String newPhone() {
		return "137" + String.format("%08d", ++phones);
	}

	/** A new user of the stand-in, logged in the way the app stores a login; returns the uid. */
	public static String logIn(String phone) {
		String uid = StubServer.state().addUser(phone, "123456", null);
		PreferenceUtil.saveLcdUser(app(), "UserName", phone);
		PreferenceUtil.saveLcdUser(app(), "PassWord", "123456");
		PreferenceUtil.saveLcdUser(app(), "UserID", uid);
		return uid;
	}

	/** Fails unless the latest request for each path reached the backend stand-in over https. */
	public static void assertHttps(String... paths) {
		for (String path : paths) {
			assertEquals(path, "https", StubServer.scheme(path));
		}
	}

	public static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The texts of the shown TextViews under the view, in layout order. */
	public static StringBuilder texts(View view, StringBuilder out) {
		if (!view.isShown()) {
			return out;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.append(out.length() == 0 ? "" : " | ").append(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts(((ViewGroup) view).getChildAt(i), out);
			}
		}
		return out;
	}

	/** Drags the view by dy pixels (down when positive) as a finger would. */
	public static void drag(Object view, int dy) {
		View v = (View) view;
		long t = SystemClock.uptimeMillis();
		int y = v.getHeight() / 2;
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, y + dy / 2, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 10, y + dy, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 10, y + dy, 0));
	}
}
