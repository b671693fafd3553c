/*
 * Shows a home screen that fetches one loan record and a list of banner image URLs over HTTP, then
 * runs an endlessly cycling image banner with indicator dots and a countdown to a server-supplied
 * end time. loadData sends both requests, and their callbacks fill the banner list and the loan
 * fields that openDetail later copies into preferences. Login state comes from the UserID
 * preference, and SHEZHI records whether the bottom button was pressed; onStart reads it, onClick
 * sets it and onResume resets it. The back button must be pressed twice within two seconds to
 * close every registered activity.
 */
package com.bravario.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ab.view.pullview.AbPullToRefreshView;
import com.bravario.activity.newproperty.NewDiyadaiDetail;
import com.bravario.activity.newproperty.NewRongZiDetail;
import com.bravario.adapter.ClickableBannerPagerAdapter;
import com.bravario.global.MyApplication;
import com.bravario.service.TimerServer;
import com.bravario.util.PreferenceUtil;
import com.bravario.util.TimeFormat;
import com.bravario.util.ToastUtil;
import com.bravario.wedget.CustomDialog;
import com.bravario.wedget.CycleView;
import com.umeng.message.PushAgent;
import com.umeng.update.UmengUpdateAgent;

import java.util.ArrayList;
import java.util.List;

public class HomeAct2 extends com.ab.activity.AbActivity implements View.OnClickListener {

	private Intent intent = null;

	AbPullToRefreshView refreshView;

	CycleView cycleView = null;
	private TextView infoView = null;
	private com.ab.http.AbHttpUtil httpClient = null;

	
	 // 以下为图片轮播广告相关属性
    private ViewPager viewPager;
    private LinearLayout pointsLayout;
    private ClickableBannerPagerAdapter bannerAdapter;
    private AutoScrollHandler autoScrollHandler;
    private int offset; // 处理无限循环时图片切换的偏移量

	
	
	private TextView titleView = null;
	private TextView subtitleView = null;
	private TextView amountView = null;
	private String pendingText = null;
	private TextView label1View = null;
	private TextView label2View = null;
	private TextView label3View = null;
	private TextView label4View = null;
	// 偏好设置里面gone的值
	private String goneFlag;
	// 设置
	private String settingFlag;
	/** 图片路径 */
    List<String> bannerUrls = new ArrayList<String>();
    /** the same list as bannerUrls, filled by ImageListCallback */
    List<String> imageList = bannerUrls;
	RelativeLayout bottomButtonLayout;
	RelativeLayout bottomButton2Layout;
	
	String borrowId;
	String rate;
	String duration;
	String progress;
	String status;
	String paymentTime;
	String repaymentType;
	String password;
	String borrowType;
	String borrowName;
	String province;
	
	Context context;
	
	boolean refreshing = false;
	int counter = 0;
	boolean running = false;
	
	private RelativeLayout loggedInLayout;
	TextView timeView;
	// 剩余时间
	TextView remainingView;
	TextView rateView;
	// 借款期限
	TextView durationView;
	TextView moneyView ;
	// 加载显示对话框
	CustomDialog loadingDialog;
	
	// 保存给定时服务的时间
	String timeValue;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_home2);
		MyApplication.getInstance().addActivity(this);
		PushAgent.getInstance(getApplicationContext()).onAppStart();
		context = this;
		goneFlag = PreferenceUtil.getLcdUser(context, "gone");
		reminderFlag = PreferenceUtil.getLcdUser(context, "TIXING");
		// settingFlag is read only here, so SHEZHI values written later by onClick or onResume
		// reach onStart only after the activity is created again.
		settingFlag = PreferenceUtil.getLcdUser(context, "SHEZHI");
		initDialog();
		initViews();
		loadData();
	}
	
	private void initViews() {
		refreshView = (AbPullToRefreshView) this
				.findViewById(R.id.home_mRefreshView);
		refreshView.setOnHeaderRefreshListener(new RefreshListener(this));
		cycleView = (CycleView) findViewById(R.id.home_progress);
		bottomButtonLayout = (RelativeLayout) findViewById(R.id.home_bottom_button);
		bottomButtonLayout.setOnClickListener(this);
		loggedInLayout = (RelativeLayout) findViewById(R.id.home_bottom_button1);
		bottomButton2Layout = (RelativeLayout) findViewById(R.id.home_bottom_button2);
		timeView = (TextView) findViewById(R.id.home_time);
		remainingView = (TextView) findViewById(R.id.home_time1);
		rateView = (TextView) findViewById(R.id.home_text1);
		durationView = (TextView) findViewById(R.id.home_duration);
		moneyView =(TextView) findViewById(R.id.home_money);
		
		 viewPager = (ViewPager) findViewById(R.id.home_viewpager);
	     pointsLayout = (LinearLayout) findViewById(R.id.points);
	}
	

	// 初始化广告图
	final void initBanner() {
        
        // An empty list leaves the banner untouched; otherwise the dot row is cleared first, so a
        // repeated call does not append a second set of dots.
        if (bannerUrls.size() > 0) {
            pointsLayout.removeAllViews();
            for (int i = 0; i < bannerUrls.size(); i++) {
                ImageView pointImageView = new ImageView(getApplicationContext());
                pointImageView.setBackgroundResource(R.drawable.point_selector);
                // Each dot is 10 by 10 pixels, and every dot after the first gets a 15 pixel left
                // margin, so the gap appears only between dots.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(10, 10);
                if (i != 0) {
                    params.leftMargin = 15;
                }
                pointImageView.setLayoutParams(params);
                pointImageView.setEnabled(false);
                pointsLayout.addView(pointImageView);
            }
            pointsLayout.getChildAt(0).setEnabled(true);
            
            // 图片轮播
            bannerAdapter = new ClickableBannerPagerAdapter(this, bannerUrls);
            viewPager.setOnPageChangeListener(new BannerPageListener(bannerUrls));
            viewPager.setAdapter(bannerAdapter);
            // Example with three URLs: 50000 % 3 is 2, so the pager starts at 49998, and 49998 % 3
            // is 0, which BannerPageListener maps to the first dot, the one enabled above.
            offset = 50000 % bannerUrls.size();
            int position = 50000 - offset;
            viewPager.setCurrentItem(position);
            if (autoScrollHandler == null) {
                autoScrollHandler = new AutoScrollHandler();
            }
            // Each handled message posts the next one, so the queue is cleared before posting;
            // otherwise a repeated call would start a second chain and the banner would advance
            // twice as often.
            autoScrollHandler.removeCallbacksAndMessages(null);
            Message msg = autoScrollHandler.obtainMessage();
            autoScrollHandler.sendMessageDelayed(msg, 3000);
        }
    }

	long remainingMillis;
	long currentMillis;
	long endMillis;
	/**
	 * The string is read as whole seconds since the epoch and converted to milliseconds, so
	 * remainingMillis is negative once that moment has passed. A null or non-numeric string makes
	 * Long.parseLong throw before the thread starts. Example: an end 90 seconds ahead gives about
	 * 90000.
	 */
	final void startCountdown(String time){
		currentMillis = System.currentTimeMillis();
		endMillis = Long.parseLong(time) * 1000;
		remainingMillis = endMillis - currentMillis;
		final CountdownThread countdown = new CountdownThread(this);
		countdown.start();
	}
	
	
	Handler handler = new ProgressHandler(this);
	
	private boolean destroyed = false;
	
	private void initDialog() {

		// 得到加载view
		View v = View.inflate(this, R.layout.dialog, null);
		// 加载自定义样式dialog
		loadingDialog = new CustomDialog(this, v, R.style.mystyle2);

	}
	
	final void loadData(){
		httpClient = com.ab.http.AbHttpUtil.getInstance(this);
		// The 10000 ms timeout is set before either GET request is sent, and results arrive only
		// through HomeDataCallback and ImageListCallback.
		httpClient.setTimeout(10000);
		final String URL = "https://m.service.example/gameindex/oenBorrow";
		httpClient.get(URL, new HomeDataCallback(this));
		
		// 请求轮播图片URL地址
		String URL2 = "http://m.service.example/gameindex/image";
		httpClient.get(URL2,  new ImageListCallback(this));

	}

	// 检查软件版本
	@Override
	protected void onStart() {
		super.onStart();
		UmengUpdateAgent.update(context);

		// The layout is shown only when SHEZHI was "1" at creation, and the remaining time is
		// rendered from the remainingMillis computed by the latest startCountdown.
		if (settingFlag.equals("1")) {
			loggedInLayout.setVisibility(View.VISIBLE);
			
			remainingView.setText(TimeFormat.formatDuration(remainingMillis));
		}
	}

	@Override
	public void finish() {
		super.finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		MyApplication.getInstance().finishActivity(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.home_bottom_button:
			// 如果没有登录跳到登录页面
			if (PreferenceUtil.readLcdUser(this, "UserID").equals("")) {
				Intent intent = new Intent(this, LoginAct.class);
				intent.putExtra("witchState", "witchState");
				startActivity(intent);
			} else {
				// The user is logged in. The dialog opens, and SHEZHI becomes "1", so a later
				// creation of this activity shows the layout in onStart; the button is made
				// unclickable only while remainingMillis is above zero.
				loggedInLayout.setVisibility(View.VISIBLE);
				loadingDialog.show();
				PreferenceUtil.putLcdUser(context, "SHEZHI",
						"1");
				// 倒计时未结束时按钮不可点击
				if(remainingMillis > 0){
					bottomButtonLayout.setClickable(false);
				}
				DismissDelayThread dismissThread = new DismissDelayThread(this);
				dismissThread.start();
			}
			// 向偏好设置中保存时间，用于定时服务
			if(timeValue !=null && !timeValue.equals("")){
				// This step runs whether or not the user is logged in, whenever timeValue holds
				// text; TIME is written before TimerServer starts.
				PreferenceUtil.putLcdUser(context, "TIME",
						timeValue);
				startService(new Intent(context, TimerServer.class));
			}
			break;

		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
				// AutoScrollHandler ends its own chain once the pager's window is GONE, as happens
				// in the background, so it is restarted here; clearing the queue first keeps a
				// single chain.
				if (autoScrollHandler == null) {
			        autoScrollHandler = new AutoScrollHandler();
				}
			autoScrollHandler.removeCallbacksAndMessages(null);
		    autoScrollHandler.sendMessageDelayed(Message.obtain(autoScrollHandler), 3000);
		    
	}

	final void openDetail() {
		// Nothing happens unless the gone preference is empty, and only borrow types "5" and "10"
		// open a screen; any other type does nothing.
		if (PreferenceUtil.getLcdUser(mContext, "gone").equals("")) {
			if (borrowType.equals("5")) { // 如果是抵押贷

				// Type 5 passes payment_time and repayment_type as intent extras and starts the
				// detail screen in a new task, while type 10 writes those two values to
				// preferences instead.
				Intent intent = new Intent(context, NewDiyadaiDetail.class);
				PreferenceUtil.saveLcdUser(context, "DIYAID",
						borrowId);
				PreferenceUtil.putLcdUser(context, "id",
						borrowId);
				PreferenceUtil.saveLcdUser(context, "borrow_name",
						borrowName);
				PreferenceUtil.saveLcdUser(context, "DURATION", duration);
				PreferenceUtil.saveLcdUser(context, "RATE", rate);
				ToastUtil.showToast(rate);
				PreferenceUtil.saveLcdUser(context, "PROGRESS",
						progress);
				PreferenceUtil.saveLcdUser(context, "PASSWORD", password);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				PreferenceUtil.saveLcdUser(mContext, "STUAS", status);
				PreferenceUtil
						.saveLcdUser(context, "SHENG", province);
				intent.putExtra("payment_time", paymentTime);
				intent.putExtra("repayment_type", repaymentType);
				startActivity(intent);

			} else if (borrowType.equals("10")) {// 如果是融资

				Intent intent = new Intent(context, NewRongZiDetail.class);
				PreferenceUtil.saveLcdUser(context, "RZID", borrowId);
				PreferenceUtil.saveLcdUser(context, "borrow_name",
						borrowName);
				PreferenceUtil.saveLcdUser(context, "DURATION", duration);
				PreferenceUtil.saveLcdUser(context, "RATE", rate);
				PreferenceUtil.saveLcdUser(context, "PASSWORD", password);
				PreferenceUtil.saveLcdUser(mContext, "STUAS", status);
				PreferenceUtil.saveLcdUser(context, "PROGRESS",
						progress);
				PreferenceUtil.saveLcdUser(context, "SHENG", province);
				PreferenceUtil.saveLcdUser(context, "payment_time",
						paymentTime);
				PreferenceUtil
						.saveLcdUser(context, "repayment_type", repaymentType);
				startActivity(intent);
			}
		}
	}
	

	// 改写两次退出（返回）按钮功能
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitApp();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public void exitApp() {
		// The last press time is kept in MyApplication. Example: a press 1500 ms after the
		// previous one closes every activity, while a press 2500 ms later only shows the toast
		// again and stores the new time.
		if ((System.currentTimeMillis() - MyApplication.getLastTime()) > 2000) {
			Toast.makeText(getApplicationContext(), "再按一次退出", Toast.LENGTH_SHORT)
					.show();
			MyApplication.setLastTime(System.currentTimeMillis());
		} else {
			finish();
			MyApplication.getInstance().finishAllActivities();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// 未登录时重置设置并恢复底部按钮
		if (PreferenceUtil.readLcdUser(this, "UserID").equals("")) {
			// On every return to this screen while logged out, SHEZHI is reset to "0" and the
			// bottom button replaces the logged-in layout.
			PreferenceUtil.putLcdUser(context, "SHEZHI",
					"0");
			loggedInLayout.setVisibility(View.GONE);
			bottomButtonLayout.setVisibility(View.VISIBLE);
		}
	}

	// 提醒
	String reminderFlag;

	
	/**
	 * Each message moves the pager forward one page and posts the next message 3000 ms later, so
	 * one message keeps the banner cycling. When the pager's window is GONE, it clears the queue
	 * and posts nothing, which ends the chain until onRestart or initBanner starts it again.
	 */
	class AutoScrollHandler extends Handler {
        
        @Override
        public void handleMessage(Message msg) {
            if (viewPager.getWindowVisibility() == View.GONE) {
                autoScrollHandler.removeCallbacksAndMessages(null);
            } else {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                if (bannerAdapter != null) {
                    bannerAdapter.refreshPosition();
                }
                Message smsg = Message.obtain(autoScrollHandler);
                autoScrollHandler.sendMessageDelayed(smsg, 3000);
            }
        }
    };
	
    
    /**
     * Shared by every BannerPageListener and starting at 0 to match the dot that initBanner
     * enables.
     */
    private int currentPoint = 0;
    
    class BannerPageListener implements ViewPager.OnPageChangeListener{
        
        private List<String> urls = new ArrayList<String>();
        private int index;
        
        BannerPageListener(List<String> urls) {
            this.urls = urls;
        }
        
        @Override
        public void onPageScrollStateChanged(int state) {
            
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
            
        }

        @Override
        public void onPageSelected(int arg0) {
            if (urls.size() > 0) {
                // Example with three URLs: position 50000 gives index 2, so the old dot is
                // disabled and the third one enabled.
                index = arg0 % urls.size();
                pointsLayout.getChildAt(currentPoint).setEnabled(false);
                pointsLayout.getChildAt(index).setEnabled(true);
                currentPoint = index;
            }
            
        }
        
    };

}
