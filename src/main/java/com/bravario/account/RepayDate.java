/*
 * Activity that shows the logged-in user's repayment calendar. On start it loads the current
 * month's repayment days and totals through HttpRequestUtil, whose listener fills the amount
 * fields and dateList. Tapping a day fetches that day's amount through a Volley request. The
 * listener classes hold this activity and read or write its package-private fields directly, and a
 * blocking loading dialog covers each request.
 */
package com.bravario.account;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bravario.activity.R;
import com.bravario.global.MyApplication;
import com.bravario.util.HttpRequestUtil;
import com.bravario.util.PreferenceUtil;
import com.bravario.wedget.CustomDialog;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 还款日期界面
 */
public class RepayDate extends com.ab.activity.AbActivity {
	TextView repayAmount;
	TextView repayMonthN;
	TextView repayMonth;
	TextView monthText;
	
	/**
	 * Raw strings from the last month load: dayinsert, monthinsert and monthinsertn.
	 */
	String dayInsert;
	String monthInsert;
	String monthInsertN;
	
	KCalendar calendar;
	String selectedDate = null;
	
	/**
	 * yyyy-MM-dd strings of the loaded month's repayment days; cleared at each load and refilled
	 * by the response.
	 */
	List<String> dateList = new ArrayList<String>();
	
	private com.ab.http.AbHttpUtil requestTask = null;
	
	String today;
	
	TextView todayDesc;
	
	/**
	 * True while the shown month contains today, which decides whether a month load also writes
	 * today's figure into repayAmount; it starts true so the first load does.
	 */
	boolean isToday = true;
	
	CustomDialog loadingDialog;
	
	/**
	 * Two-digit day of the current date, reused to build today's string when the month changes.
	 */
	String dayOfMonth;
	private Context context;
	private RequestQueue requestQueue;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.popupwindow_calendar);
		MyApplication.getInstance().addActivity(this);

		this.context = this;
		requestQueue = Volley.newRequestQueue(getApplicationContext());
		
		//初始化界面各控件
		initViews();
			
		//初始化日期
		long currentTime = System.currentTimeMillis();
		
		Date currentDate = new Date(currentTime);
		
		// The "dd" pattern keeps a leading zero on single-digit days, matching yyyy-MM-dd strings.
		dayOfMonth = new SimpleDateFormat("dd").format(currentDate);
		
		//初始化Loading对话
		initLoadingDialog();
		
		// The loading dialog must exist before this call because the response listener's onStart
		// shows it; the server takes the time as whole seconds.
		loadRepayDates(String.valueOf(currentTime / 1000));
	}
	
	private void initViews(){
		// back
		ImageView back = (ImageView) findViewById(R.id.hkrq_back);
		back.setOnClickListener(new BackClickListener(this));
		repayAmount = (TextView) findViewById(R.id.hksj_bx);
		repayMonthN = (TextView) findViewById(R.id.hksj_byys);
		repayMonth = (TextView) findViewById(R.id.hksj_byy);
		todayDesc = (TextView)findViewById(R.id.today_des);
		
		popupLayout = (LinearLayout) findViewById(R.id.ll_popup);
		LayoutAnimation(popupLayout);
		
		monthText = (TextView)findViewById(R.id.popupwindow_calendar_month);
		calendar = (KCalendar)findViewById(R.id.popupwindow_calendar);
		today = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
		calendar.addMark(today,R.drawable.calendar_date_bg);
				
		//初始化日历
		initCalendar();
	}
	
	private LinearLayout popupLayout;
	private void LayoutAnimation(final LinearLayout layout){
		Animation animation = AnimationUtils.loadAnimation(this, R.anim.push_bottom_in_1);
		layout.startAnimation(animation);
    }
	
	private void initLoadingDialog(){
		View loadingView = View.inflate(context, R.layout.dialog_loading, null);
		loadingDialog = new CustomDialog(context, loadingView, R.style.mystyle2);
		// Not cancelable; back presses go to DialogKeyListener, which finishes the activity.
		loadingDialog.setCancelable(false);
		loadingDialog.setOnKeyListener(new DialogKeyListener(this));
	}

	/**
	 * Clears dateList first so marks and day lookups reflect only the month being requested. The
	 * date is epoch seconds as a string, sent as sjc together with the stored user id.
	 */
	final void loadRepayDates(String date){
		dateList.clear();
		HashMap<String,String> params = new HashMap<String,String>();
		
		String uid = PreferenceUtil.readUser(mContext,"UserID");
		
		params.put("uid", uid);
		params.put("sjc", date);
		
		final HttpRequestUtil hru = new HttpRequestUtil(mContext,"https://m.loan.example/gamemember/hkfy",params);
		hru.setCallback(new RepayDateResponseListener(this));
		hru.send();
	}
	/**
	 * Fetches one day's amount: repayDate is the calendar's yyyy-MM-dd string, sent as sjc, and
	 * message is the caption used when that day is not today.
	 */
	final void showRepayDetail(String repayDate,final String message){
		loadingDialog.show();
		
		StringRequest request = new RepayDateRequest(this,StringRequest.Method.POST
				,"https://m.loan.example/gamemember/hkfyd"
				,new RepayDateVolleyListener(this,repayDate,message)
				,new RepayDateErrorListener(this)
				,repayDate);
		// Tagging with the activity lets onDestroy cancel every pending detail request in one
		// call.
		request.setTag(RepayDate.this);
		requestQueue.add(request);
		requestQueue.start();
	}
	
	
	private void initCalendar(){
		monthText.setText(calendar.getCalendarYear() + "年" + calendar.getCalendarMonth() + "月");	
		
		if (selectedDate != null) {
			int year = Integer.parseInt(selectedDate.substring(0,selectedDate.indexOf("-")));
			int month = Integer.parseInt(selectedDate.substring(selectedDate.indexOf("-") + 1,selectedDate.lastIndexOf("-")));
			monthText.setText(year + "年" + month + "月");
			calendar.showCalendar(year,month);
			calendar.addMark(selectedDate,R.drawable.calendar_date_focused);
		}
		
		calendar.setOnCalendarClickListener(new CalendarDayChangeListener(this));
		calendar.setOnCalendarDateChangedListener(new CalendarMonthChangeListener(this));
		
		RelativeLayout lastMonth = (RelativeLayout) findViewById(R.id.popupwindow_calendar_last_month);
		lastMonth.setOnClickListener(new LastMonthClickListener(this));
		RelativeLayout nextMonth = (RelativeLayout) findViewById(R.id.popupwindow_calendar_next_month);
		nextMonth.setOnClickListener(new NextMonthClickListener(this));
	}
	

	@Override
	protected void onDestroy() {
		super.onDestroy();
		MyApplication.getInstance().finishActivity(this);
		requestQueue.cancelAll(this);
		requestQueue.stop();
		
		if (this.isFinishing()) {
			loadingDialog.dismiss();
		}
	}
	
	/**
	 * Parses yyyy-MM-dd in the default time zone and returns that day's midnight in epoch seconds;
	 * a parse failure is printed and yields 0.
	 */
	public static Long parseDateToSeconds(String dateStr){
		Long lResult = 0L;
		try
		{
			String pattern = "yyyy-MM-dd";
			SimpleDateFormat format = new SimpleDateFormat(pattern);
			java.util.Date date = format.parse(dateStr);
			lResult = date.getTime() / 1000;
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		
		return lResult;	
	}


}
