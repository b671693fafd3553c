/*
 * Starts TimerServer after unlock or boot when no running service carries its class name and a
 * stored TIME value is recent enough. It scans the running services first, then reads TIME from
 * the encrypted LcdUser preferences.
 */
package com.bravario.broadcastreceiver;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bravario.global.MyApplication;
import com.bravario.service.TimerServer;
import com.bravario.util.PreferenceUtil;

public class MyBroadCast extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals(Intent.ACTION_USER_PRESENT)
				| intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {
			boolean isServiceRunning = false;
			ActivityManager manager = (ActivityManager) MyApplication
					.getInstance().getApplicationContext()
					.getSystemService(Context.ACTIVITY_SERVICE);
			for (ActivityManager.RunningServiceInfo service : manager
					.getRunningServices(Integer.MAX_VALUE)) {
				if ("com.bravario.service.TimerServer".equals(service.service
						.getClassName()))
					isServiceRunning = true;
			}

			if (!isServiceRunning) {
				String time = PreferenceUtil.getLcdUser(context, "TIME");
				// TIME is taken as seconds: with TIME ten seconds ago the difference is -10000 ms,
				// above -30000, so the service starts; an empty TIME skips the start.
				if(!time.equals("") && Long.parseLong(time)*1000-System.currentTimeMillis()>-30000){
					Intent i = new Intent(context, TimerServer.class);
					context.startService(i);
				}
			}

		}

	}

}
