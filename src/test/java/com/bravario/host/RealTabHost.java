package com.bravario.host;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/** Replaces Robolectric's fake TabHost so that the real one starts each tab's activity. */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

	/** Replaces Robolectric's fake tab spec, which the real TabHost can't use. */
	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}
}
