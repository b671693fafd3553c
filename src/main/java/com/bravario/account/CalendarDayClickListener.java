/*
 * Turns a click on a calendar cell into a row and a column. It finds the cell among its row's
 * children and that row among the grid's children. It then passes the date stored at that position
 * to the calendar's day-click listener, if one is set.
 */
package com.bravario.account;

import android.view.View;
import android.view.ViewGroup;

class CalendarDayClickListener implements View.OnClickListener{
	final KCalendar calendar;
	
	CalendarDayClickListener(KCalendar kCalendar){
		this.calendar = kCalendar;
	}
	
    public void onClick(View v) {
        ViewGroup parentView = (ViewGroup) v.getParent();
        int viewChildCount = parentView.getChildCount();
        int colum = 0;
        int raw = 0;
        // The column is the cell's index among its row's children; a view that is never matched
        // leaves it at 0.
        for (int i = 0; i < viewChildCount; i++) {
            if (v.equals(parentView.getChildAt(i))) {
            	colum = i;
                break;
            }
        }		
        // 获得Raw
        ViewGroup rowParentView = (ViewGroup) parentView.getParent();
        viewChildCount = rowParentView.getChildCount();
        for (int i = 0; i < viewChildCount; i++) {
            if (parentView.equals(rowParentView.getChildAt(i)))
            {
            	raw = i;
                break;
            }
        }
       
        if (calendar.onCalendarClickListener !=null){
            calendar.onCalendarClickListener.onDayClick(raw, colum
                    , calendar.dates[raw][colum]);
        }
    }   
}
