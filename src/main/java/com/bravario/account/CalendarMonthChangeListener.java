/*
 * Handles a month switch by updating the heading and marking today only when the new month
 * contains it. It then reloads that month's repayment days, passing a timestamp in seconds.
 */
package com.bravario.account;

import com.bravario.activity.R;

class CalendarMonthChangeListener implements KCalendar.OnCalendarDateChangedListener{
	final RepayDate repayDate;
	
	CalendarMonthChangeListener(RepayDate repayDate){
		this.repayDate = repayDate;
	}
	
	public void onMonthChanged(int yy, int mm) {
		repayDate.monthText.setText(yy + "年" + mm + "月");
		Long selDate = RepayDate.parseDateToSeconds(yy + "-"+ mm + "-" + repayDate.dayOfMonth);
		
		repayDate.isToday = false;
		
		repayDate.calendar.removeAllMarks();
		// Months arrive unpadded while today and dayOfMonth are zero-padded, so month 3 must
		// become "03" to match a yyyy-MM-dd string.
		if(mm < 10){
			if(repayDate.today.equals(yy + "-" + "0" + mm + "-" + repayDate.dayOfMonth)){
				repayDate.calendar.addMark(repayDate.today,R.drawable.calendar_date_bg);
				repayDate.isToday = true;
			}
		}else{
			if(repayDate.today.equals(yy + "-" + mm + "-" + repayDate.dayOfMonth)){
				repayDate.calendar.addMark(repayDate.today,R.drawable.calendar_date_bg);
				repayDate.isToday = true;
			}
		}		
		// another month: ask for its first day, which every month has
		if (!repayDate.isToday) selDate = RepayDate.parseDateToSeconds(yy + "-" + mm + "-1");
		
		repayDate.loadRepayDates(String.valueOf(selDate));
	}
}
