/*
 * Steps the calendar back one month when the previous-month control is tapped.
 */
package com.bravario.account;

import android.view.View;

class LastMonthClickListener implements View.OnClickListener{
	final RepayDate repayDate;
	
	LastMonthClickListener(RepayDate repayDate){
		this.repayDate = repayDate;
	}
	
	public void onClick(View v) {
		repayDate.calendar.lastMonth();
	}
}
