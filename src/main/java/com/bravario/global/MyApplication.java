/*
 * Keeps a process-wide handle on the application object and sets up shared services when the
 * process starts: an image loader, a receiver for the once-a-minute time-tick broadcast, the
 * analytics agent's online config and a Volley request queue held in a static field. Activities
 * can register in a static stack, so one call can finish them all together. A static timestamp can
 * be stored and read back through the static accessors.
 */
package com.bravario.global;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.android.volley.toolbox.Volley;
import com.android.volley.RequestQueue;
import com.bravario.broadcastreceiver.TimeTickReceiver;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.umeng.analytics.MobclickAgent;

import java.util.Stack;

public class MyApplication extends Application {
	
	

	
	private static Stack<Activity> activityStack;	
	@Override
	public void onCreate() {		
		
		super.onCreate();
		// Assigned before the rest of setup, so getInstance returns this object for the remainder
		// of the process; ToastUtil relies on it to get a context.
		instance = this;
		initImageLoader(getApplicationContext());		
		IntentFilter intentFilter = new IntentFilter(Intent.ACTION_TIME_TICK);
		TimeTickReceiver timeTickReceiver = new TimeTickReceiver();
		// Registered on the application object so the receiver lives as long as the process;
		// ACTION_TIME_TICK is delivered only to receivers registered at runtime like this.
		registerReceiver(timeTickReceiver,intentFilter);	
		MobclickAgent.updateOnlineConfig(this);	
		requestQueue = Volley.newRequestQueue(getApplicationContext());
	}
	private static MyApplication instance;
	private static long lastTime=0;
	private static RequestQueue requestQueue;
	
	
	public static MyApplication getInstance() {
		return instance;
	}
	

	public static void setLastTime(long lastTime) {
		MyApplication.lastTime = lastTime;
	}
	

	public static long getLastTime() {
		return lastTime;
	}
	

	/**
	 * The stack is created lazily here, so finishActivity and finishAllActivities expect at least
	 * one earlier addActivity call.
	 */
	public void addActivity(Activity activity) {
		if (activityStack == null) {
			activityStack = new Stack<Activity>();
		}
		activityStack.add(activity);
	}

	public void finishActivity(Activity activity) {
		if (activity != null) {
			activityStack.remove(activity);
			activity.finish();
		}

	}

	public void finishAllActivities() {
		final int size = activityStack.size();
		// Finishes in insertion order, oldest first, then empties the stack so finished activities
		// are no longer referenced.
		for (int i = 0; i < size; i++) {
			if (null != activityStack.get(i)) {
				activityStack.get(i).finish();
			}
		}
		activityStack.clear();
	}
	public static void initImageLoader(Context context) {
		ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(context);
		// NORM_PRIORITY - 2 is 3, so loader threads run below normal priority and image work
		// yields to the UI thread.
		config.threadPriority(Thread.NORM_PRIORITY - 2);
		config.denyCacheImageMultipleSizesInMemory();
		config.diskCacheFileNameGenerator(new Md5FileNameGenerator());
		config.diskCacheSize(50 * 1024 * 1024); // 50 MiB
		// LIFO loads the most recently requested image first, such as rows that have just scrolled
		// into view.
		config.tasksProcessingOrder(QueueProcessingType.LIFO);
		config.writeDebugLogs();
		
		// Initialize ImageLoader with configuration.
		ImageLoader.getInstance().init(config.build());
	}
	
}
