/*
 * Background service that posts a reminder notification once a stored target time arrives.
 * onCreate reads the target, in seconds, from the TIME preference and, if it is no more than 30
 * seconds past, sets an inexact alarm repeating every 10 seconds that restarts this service. Each
 * onStartCommand recomputes the remaining milliseconds and starts a TimerThread that polls the
 * clock; when the target passes, the thread calls showNotification, guarded by the shared notified
 * flag. showNotification cancels the alarm, clears TIME and stops the service.
 */
package com.bravario.service;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.bravario.activity.MainAct;
import com.bravario.activity.R;
import com.bravario.util.LogUtil;
import com.bravario.util.PreferenceUtil;

public class TimerServer extends Service {

	 /**
	  * These time fields are package-visible because TimerThread reads and writes them directly
	  * while polling.
	  */
	 long targetMillis;
	 long nowMillis;
	 long remainingMillis;
	 private String savedTime;
	 AlarmManager alarmManager = null;   
	 PendingIntent alarmIntent = null; 
     boolean notified=false;
	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}
	
	@Override
	public void onCreate() {
		savedTime=PreferenceUtil.getLcdUser(getApplicationContext(), "TIME");
		if (!savedTime.equals("")) {
		    nowMillis=System.currentTimeMillis();
		    // The preference holds seconds, so it is scaled to milliseconds; for example a stored
		    // 1000 becomes 1000000.
		    targetMillis=Long.parseLong(savedTime)*1000;
		    remainingMillis=targetMillis-nowMillis;
		    // A 30-second grace window: a target up to 30 s in the past still gets an alarm, so a
		    // reminder that was only just missed is still shown.
		    if (remainingMillis>-30000) {
		    	 Intent serviceIntent = new Intent(getApplicationContext(), TimerServer.class);   
		            alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);   
		            // FLAG_CANCEL_CURRENT replaces any earlier PendingIntent for this service, so
		            // a second onCreate does not leave an older one active.
		            alarmIntent = PendingIntent.getService(this, 0, serviceIntent,   
		                    PendingIntent.FLAG_CANCEL_CURRENT);   
		            long triggerTime = System.currentTimeMillis();   
		            // RTC does not wake the device; the first trigger is now and later ones
		            // roughly every 10 s, each delivering a start command that runs onStartCommand
		            // again.
		            alarmManager.setInexactRepeating(AlarmManager.RTC,   
		                    triggerTime, 10*1000, alarmIntent);
		    }
		}
		super.onCreate();
	}
	
	final void showNotification(Intent intent){
	    NotificationManager mgr = (NotificationManager)this.getSystemService(NOTIFICATION_SERVICE);
	    // The notification's time is set one minute ahead.
	    Notification.Builder builder=new Notification.Builder(this).setSmallIcon(R.drawable.logos).setTicker("示例金融提醒您").setWhen(System.currentTimeMillis()+60000);
        Log.i("123", System.currentTimeMillis()+"");
        Intent i=new Intent(this, MainAct.class);
        PreferenceUtil.putLcdUser(getApplicationContext(), "TIXING", "tixing");
        PendingIntent pi=PendingIntent.getActivity(this, 0, i, 0);
        Notification note=builder.setContentTitle("示例金融").setContentText("您预约的标时间到了，请赶快投资吧！").setContentIntent(pi).build();
        note.defaults=Notification.DEFAULT_SOUND;
        mgr.notify(1,note);
        PreferenceUtil.putLcdUser(getApplicationContext(), "BUTTON", "1");
        LogUtil.log("TIMERSERVICE", remainingMillis+"*");

        // Cancelling the alarm and blanking TIME stop further restarts: a later onCreate sees an
        // empty value and sets no alarm.
        if (alarmManager!=null&&alarmIntent!=null) {
			alarmManager.cancel(alarmIntent);
		}
        PreferenceUtil.putLcdUser(getApplicationContext(), "TIME", "");
        stopService(new Intent(this, TimerServer.class));
        onDestroy();
	}
	@Override
	public int onStartCommand(final Intent intent, int flags, int startId) {
		
		// savedTime is read once in onCreate, so a TIME value changed while the service runs is
		// not seen here.
		if (!savedTime.equals("")) {
			   nowMillis=System.currentTimeMillis();
			    targetMillis=Long.parseLong(savedTime)*1000;
			    remainingMillis=targetMillis-nowMillis;
			    // Every start command launches a new polling thread; the notified flag limits the
			    // notification to one per service instance even when several threads reach the
			    // target together.
			    TimerThread timerThread=new TimerThread(this,intent);
			    timerThread.start();
		 }
		// Inside the grace window START_STICKY is returned, asking the system to recreate the
		// service if its process is killed; past it, the alarm is cancelled and the service
		// stopped.
		if (remainingMillis>-30000) {
			startId=START_STICKY;
		} else {
			    if (alarmManager!=null&&alarmIntent!=null) {
					alarmManager.cancel(alarmIntent);
				}
		        stopService(new Intent(this, TimerServer.class));
		        onDestroy();
		}
			return startId;
		
	}
	@Deprecated
	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
    // Reads TIME afresh on each start, unlike onStartCommand, which uses the value cached in
    // onCreate.
    String time=PreferenceUtil.getLcdUser(getApplicationContext(), "TIME");
		
		if (time.equals("")) {
			onDestroy();
		}
	}
	
}
