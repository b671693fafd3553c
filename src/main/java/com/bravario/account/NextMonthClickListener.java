/*
 * Advances the calendar one month when the next-month control is tapped.
 */
package com.bravario.account;

import android.view.View;

class NextMonthClickListener implements View.OnClickListener{
	final RepayDate repayDate;
	
	NextMonthClickListener(RepayDate repayDate){
		this.repayDate = repayDate;
	}
	
	public void onClick(View v) {
		repayDate.calendar.nextMonth();
	}
}
