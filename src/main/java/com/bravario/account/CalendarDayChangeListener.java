/*
 * Reacts to a tapped calendar day. If the day belongs to a neighbouring month, it flips the
 * calendar to that month before marking the day. It then either fetches that day's amount or, when
 * the day is not in dateList, shows zero without a request.
 */
package com.bravario.account;

import com.bravario.activity.R;

class CalendarDayChangeListener implements KCalendar.OnCalendarClickListener{
	final RepayDate repayDate;
	
	CalendarDayChangeListener(RepayDate repayDate){
		this.repayDate = repayDate;
	}
	
	public void onDayClick(int raw, int colum, String selectedDate) {
		// Takes the month between the first and last dash of the yyyy-MM-dd string, so
		// "yyyy-03-15" gives 3.
		int crtSelMonth = Integer.parseInt(selectedDate.substring(selectedDate.indexOf("-") + 1, selectedDate.lastIndexOf("-")));
		// A difference of 1, or -11 across the year boundary (January shown, December tapped),
		// means the tapped cell is a spill-over day from the previous month.
		if(repayDate.calendar.getCalendarMonth() - crtSelMonth == 1 || repayDate.calendar.getCalendarMonth() - crtSelMonth == -11){
			// 点击的是上一个月的日期
			repayDate.calendar.lastMonth();
			repayDate.calendar.removeAllMarks();
			repayDate.calendar.addMark(selectedDate,R.drawable.calendar_date_bg);
			repayDate.showRepayDetail(selectedDate, "所选日应收本息");
		}else if(crtSelMonth - repayDate.calendar.getCalendarMonth() == 1 || crtSelMonth - repayDate.calendar.getCalendarMonth() == -11){
			// 点击的是下一个月的日期
			repayDate.calendar.nextMonth();
			repayDate.calendar.removeAllMarks();
			repayDate.calendar.addMark(selectedDate,R.drawable.calendar_date_bg);
			repayDate.showRepayDetail(selectedDate, "所选日应收本息");
		}else{			 
			repayDate.calendar.removeAllMarks();
			repayDate.calendar.addMark(selectedDate,R.drawable.calendar_date_focused);
			if(repayDate.dateList.contains(selectedDate)){
				repayDate.showRepayDetail(selectedDate,"所选日应收本息");
			}else{
				repayDate.repayAmount.setText("0.00");
				if(selectedDate.equals(repayDate.today)){
					repayDate.todayDesc.setText("今日应收本息");
				}else{
					repayDate.todayDesc.setText("所选日应收本息");
				}
			}
			repayDate.selectedDate = selectedDate;
		}
	}
}
