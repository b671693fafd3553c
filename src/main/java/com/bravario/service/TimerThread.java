/*
 * Thread that spins on the clock until its service's target time passes, then posts that service's
 * notification. It updates the service's time fields on each pass and locks the service so only
 * one thread sets notified.
 */
package com.bravario.service;

import android.content.Intent;

class TimerThread extends Thread {
      private final Intent intent;
    final TimerServer service;
    TimerThread( TimerServer service,Intent intent) {
        this.service = service;
        this.intent = intent;
    }
    @Override
     public void run() {
         while(service.remainingMillis>-30000){
        	 
         service.nowMillis=System.currentTimeMillis();
         service.remainingMillis=service.targetMillis-service.nowMillis;
         // No sleep between passes; after the first pass at or past the target the loop breaks.
         if (service.remainingMillis>0) {	
			continue;
		 }
         synchronized (service) {
         if (!service.notified) {
        	 service.notified=true;
        	 service.showNotification(intent);
		 }
         }
          break;
         }
     }
}
