/*
 * Robolectric shadows that let a TabActivity use the real framework tab machinery. The current
 * activity is taken from the real LocalActivityManager. A nested shadow answers the SDK-sandbox
 * check with false, so that launching a tab's activity can complete.
 */
package com.bravario.host;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivityGroup;

/**
 * Robolectric's own TabActivity shadow hands out a bare TabHost of its own: this one replaces
 * it, so the app's MainAct runs the real framework code, its tabs holding real activities.
 */
@Implements(TabActivity.class)
public class RealTabActivity extends ShadowActivityGroup {

	/**
	 * The real TabActivity behind this shadow, injected by Robolectric.
	 */
	@RealObject
	private TabActivity tabActivity;

	@Implementation
	@Override
	protected Activity getCurrentActivity() {
		// This follows whatever the real local activity manager last switched to, so it always
		// matches the tab the real TabHost shows.
		return tabActivity.getLocalActivityManager().getCurrentActivity();
	}

	/**
	 * The framework's launch of a tab's activity asks this of the system context, which
	 * Robolectric's ActivityThread lacks: no intent here is an SDK sandbox one.
	 */
	@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
	public static class NoSdkSandbox {
		@Implementation
		protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
			// A constant answer: no intent is ever treated as a sandbox one.
			return false;
		}
	}
}
