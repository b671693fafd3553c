/*
 * Tests TimerServer's reminder. reserve stores the "TIME" preference as epoch seconds offset from
 * now. stopped reports whether the next queued service stop is TimerServer's. The tests cover a
 * reminder that comes due, one more than 30 s late, a start with a null intent, and restarts by
 * the time-tick and user-present broadcasts.
 */
package com.bravario.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import com.bravario.AppTestCase;
import com.bravario.activity.MainAct;
import com.bravario.util.PreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** The opening-time reminder: TimerServer's notification, restarted by the time tick and unlock receivers. */
public class TimerServerTest extends AppTestCase {

	/**
	 * The value is in seconds, not milliseconds. For example, reserve(-31) stores a time 31 s
	 * before now.
	 */
	private static void reserve(long secondsFromNow) {
		PreferenceUtil.putLcdUser(app(), "TIME", String.valueOf(System.currentTimeMillis() / 1000 + secondsFromNow));
	}

	private static boolean stopped() {
		// Each call takes the next entry off the application's stopped-service queue, so a given
		// stop is reported only once.
		Intent stop = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService();
		return stop != null && stop.getComponent().getClassName().equals(TimerServer.class.getName());
	}

	@Test
	public void reminderNotifiesOnceTheOpeningTimeIsReached() {
		reserve(1);
		ServiceController<TimerServer> service = Robolectric.buildService(TimerServer.class).create();
		AlarmManager alarms = app().getSystemService(AlarmManager.class);
		// create alone schedules a repeating alarm every 10000 ms.
		assertEquals(10000, shadowOf(alarms).getNextScheduledAlarm().getIntervalMs());
		service.startCommand(0, 1);
		// The notification comes later than the start call, so the test waits until the service
		// stops itself.
		waitFor(TimerServerTest::stopped);

		NotificationManager notices = app().getSystemService(NotificationManager.class);
		Notification notice = shadowOf(notices).getNotification(1);
		assertEquals("您预约的标时间到了，请赶快投资吧！", shadowOf(notice).getContentText());
		assertEquals(MainAct.class.getName(), shadowOf(notice.contentIntent).getSavedIntent().getComponent().getClassName());
		assertEquals("tixing", PreferenceUtil.getLcdUser(app(), "TIXING"));
		// Firing clears "TIME" and cancels the alarm, so the reminder is not raised again.
		assertEquals("", PreferenceUtil.getLcdUser(app(), "TIME"));
		assertNull(shadowOf(alarms).getNextScheduledAlarm());
	}

	@Test
	public void aReminderMoreThan30sPastOnlyStops() {
		// At 31 s late the service stops at once, without an alarm or a notification, so no wait
		// is needed.
		reserve(-31);
		Robolectric.buildService(TimerServer.class).create().startCommand(0, 1);
		assertTrue(stopped());
		assertNull(shadowOf(app().getSystemService(AlarmManager.class)).getNextScheduledAlarm());
		assertEquals(0, shadowOf(app().getSystemService(NotificationManager.class)).size());
	}

	@Test
	public void aStickyRestartWithoutAnIntentStillStops() {
		reserve(-31);
		// onStartCommand is called directly with a null intent, as a sticky restart would call it.
		Robolectric.buildService(TimerServer.class).create().get().onStartCommand(null, 0, 1);
		assertTrue(stopped());
		// A reminder still due lets the null-intent start run on until it stops by itself.
		reserve(1);
		Robolectric.buildService(TimerServer.class).create().get().onStartCommand(null, 0, 1);
		waitFor(TimerServerTest::stopped);
	}

	@Test
	public void timeTickAndUnlockRestartAPendingReminder() {
		reserve(60);
		app().sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
		// Idling the main looper delivers the broadcast. Each check consumes the queued start, so
		// the second one sees only the unlock's start.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(TimerServer.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
		app().sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(TimerServer.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());

		// Once the reminder is more than 30 s past, neither broadcast starts the service.
		reserve(-31);
		app().sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
		app().sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
	}
}
