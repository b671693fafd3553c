/*
 * Checks the About page's two actions: its hotline row starts an ACTION_CALL intent and its back
 * button finishes the activity.
 */
package com.bravario.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.bravario.AppTestCase;

import org.junit.Test;

/** The About page (the host starts it): call the hotline, go back. */
public class ReleaseActTest extends AppTestCase {

	@Test
	public void callsTheHotlineAndGoesBack() {
		ReleaseAct a = start(ReleaseAct.class);
		a.findViewById(R.id.id_more_release_rlyt4).performClick();
		Intent call = started(a);
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:4000000000", call.getDataString());
		a.findViewById(R.id.id_more_title_back).performClick();
		// The finish happens during the click itself, so no wait is needed.
		assertTrue(a.isFinishing());
	}
}
