/*
 * Checks first-launch routing. On a fresh install the splash leads to GuideAct after a second. The
 * guide's last page enters MainAct and records isFirstIn as false in first_pref. A second splash
 * then goes straight to MainAct.
 */
package com.bravario.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.bravario.AppTestCase;

import java.time.Duration;

import org.junit.Test;

/** Launch, splash, the guide on the first launch only. */
public class SplashActTest extends AppTestCase {

	@Test
	public void firstLaunchShowsTheGuideWhoseLastPageEntersTheApp() {
		SplashAct splash = start(SplashAct.class);
		// One second of looper time covers the splash delay.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(GuideAct.class.getName(), started(splash).getComponent().getClassName());
		assertTrue(splash.isFinishing());

		GuideAct guide = start(GuideAct.class);
		ViewPager pager = guide.findViewById(R.id.viewpager);
		pager.setCurrentItem(2);
		shadowOf(Looper.getMainLooper()).idle();
		// With the pager on page 2, the third indicator in ll is the disabled one.
		assertFalse(((android.view.ViewGroup) guide.findViewById(R.id.ll)).getChildAt(2).isEnabled());
		// The pager's last child stands for the last page's view, whose click enters the app.
		pager.getChildAt(pager.getChildCount() - 1).performClick();
		assertEquals(MainAct.class.getName(), started(guide).getComponent().getClassName());
		assertFalse(app().getSharedPreferences("first_pref", Context.MODE_PRIVATE).getBoolean("isFirstIn", true));

		splash = start(SplashAct.class);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(MainAct.class.getName(), started(splash).getComponent().getClassName());
	}
}
