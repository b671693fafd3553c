/*
 * On each minute tick broadcast, starts TimerServer when no running service carries its class name
 * and the stored TIME is recent enough, with the same check as MyBroadCast.
 */
package com.bravario.broadcastreceiver;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bravario.global.MyApplication;
import com.bravario.service.TimerServer;
import com.bravario.util.PreferenceUtil;

public class TimeTickReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals(Intent.ACTION_TIME_TICK)) {
			boolean isServiceRunning = false;
			ActivityManager manager = (ActivityManager) MyApplication
					.getInstance().getApplicationContext()
					.getSystemService(Context.ACTIVITY_SERVICE);
			// The loop goes on after a match; it only needs to know whether any entry names
			// TimerServer.
			for (ActivityManager.RunningServiceInfo service : manager
					.getRunningServices(Integer.MAX_VALUE)) {
				if ("com.bravario.service.TimerServer".equals(service.service
						.getClassName()))
					isServiceRunning = true;
			}

			if (!isServiceRunning) {
				// getLcdUser returns "" when TIME was never stored, which the empty test below
				// catches before parseLong; a non-numeric value would throw NumberFormatException
				// there.
				String time = PreferenceUtil.getLcdUser(context, "TIME");
				// TIME is read as seconds; the service starts only if TIME
				// is less than 30,000 ms in the past.
				if(!time.equals("") && Long.parseLong(time)*1000-System.currentTimeMillis()>-30000){
					Intent i = new Intent(context, TimerServer.class);
					context.startService(i);
				}
			}

		}

	}

}
