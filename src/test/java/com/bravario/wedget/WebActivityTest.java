/*
 * Clicks the registration screen's agreement link and starts WebActivity from the intent it fired.
 * It then checks the title and the URL the WebView was asked to load, read from its shadow since
 * nothing really loads. Finally it checks that the back view finishes the screen.
 */
package com.bravario.wedget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.bravario.AppTestCase;
import com.bravario.activity.R;
import com.bravario.activity.newproperty.NewRegisterAct;

import org.junit.Test;

/** Read an agreement in-app (the registration screen's agreement link opens WebActivity). */
public class WebActivityTest extends AppTestCase {

	@Test
	public void agreementLinkShowsThePageUnderItsTitleAndBackCloses() {
		NewRegisterAct register = start(NewRegisterAct.class);
		register.findViewById(R.id.xieyi).performClick();
		WebActivity web = start(WebActivity.class, started(register));
		assertEquals("示例平台网站服务协议", text(web, R.id.web_title));
		assertEquals("http://m.lending.example/protocol/indexapp",
				shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
		web.findViewById(R.id.web_back).performClick();
		assertTrue(web.isFinishing());
	}
}
