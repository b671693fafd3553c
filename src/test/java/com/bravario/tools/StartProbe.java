/*
 * Prints the text of each screen the app shows across two cold launches. The first launch follows
 * SplashAct through up to three started activities. It then moves the guide's pager to its third
 * page, taps the page's last child and follows one more screen. The second launch follows up to
 * three screens again. Each screen's whole window text is printed through AppTestCase's texts.
 */
package com.bravario.tools;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.bravario.AppTestCase;
import com.bravario.activity.SplashAct;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Not a *Test: surefire skips it; RunApp runs it from the command line. */
public class StartProbe extends AppTestCase {

	@Test
	public void start() {
		System.out.println("== first launch");
		Activity guide = follow(Robolectric.buildActivity(SplashAct.class).setup().get(), 3);
		android.support.v4.view.ViewPager pager = guide.findViewById(com.bravario.activity.R.id.viewpager);
		// Item 2 is the third page, since pages count from 0.
		pager.setCurrentItem(2);
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("(a tap on the last guide page)");
		pager.getChildAt(pager.getChildCount() - 1).performClick();
		follow(guide, 1);
		System.out.println("== second launch");
		follow(Robolectric.buildActivity(SplashAct.class).setup().get(), 3);
	}

	/** Shows the activity, then up to n activities that each one starts in turn; returns the last. */
	private static Activity follow(Activity activity, int n) {
		show(activity);
		for (int i = 0; i < n; i++) {
			// Two seconds of looper time let a delayed start, such as a splash timer, fire before
			// the started intent is read.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
			Intent next = started(activity);
			// When nothing was started the chain ends early, so fewer than n screens may be
			// followed.
			if (next == null) {
				break;
			}
			activity = Robolectric.buildActivity(cls(next), next).setup().get();
			// The always-true waitFor, the real 1.5 s sleep and the idle together give the new
			// screen's background work time to post and run its results before its text is
			// printed.
			waitFor(() -> true);
			try {
				Thread.sleep(1500);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
			shadowOf(Looper.getMainLooper()).idle();
			show(activity);
		}
		return activity;
	}

	@SuppressWarnings("unchecked")
	private static Class<? extends Activity> cls(Intent intent) {
		try {
			// The class is loaded from the component's name. A missing class fails the probe as an
			// AssertionError.
			return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	private static void show(Activity activity) {
		System.out.println(activity.getClass().getSimpleName() + ": "
				+ texts(activity.getWindow().getDecorView(), new StringBuilder()));
	}
}
