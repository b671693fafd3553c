/*
 * Draws a Sunday-first month grid of 42 day cells and styles each one from two sources: whether
 * the date lies in the shown month, and an optional mark for that date. The constructor builds
 * every view once. After that, showCalendar only rewrites the cells' text and tags and the
 * parallel dates array, then calls refreshMarks, which restyles every cell from dates and marks.
 * Month changes and mark edits all end in refreshMarks, so dates must be filled before any mark
 * lookup.
 */
package com.bravario.account;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Month calendar: a week-day header over a grid of 6 rows of 7 day cells (Sunday first), with the
 * neighbouring months' days greyed. Marked days get a background (or, for 0, red bold text).
 */
public class KCalendar extends LinearLayout {
	/**
	 * Six rows cover any month: a 31-day month whose first day is a Saturday needs 6 leading cells
	 * plus 31, which is 37 cells, more than five weeks hold.
	 */
	private static final int ROWS = 6;
	private final LinearLayout grid;
	/**
	 * Keyed by the same yyyy-MM-dd text that showCalendar writes into dates. A key outside the
	 * shown grid is kept but not drawn until its month is shown.
	 */
	private final Map<String, Integer> marks = new HashMap<String, Integer>();
	/**
	 * month runs from 1 to 12, not Calendar's 0-based value.
	 */
	private int year, month;
	/**
	 * dates[r][c] holds the yyyy-MM-dd of the cell at row r, column c, and is rebuilt on every
	 * showCalendar.
	 */
	String[][] dates = new String[ROWS][7];
	OnCalendarClickListener onCalendarClickListener;
	private OnCalendarDateChangedListener onCalendarDateChangedListener;

	public KCalendar(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		// 40 dp in pixels: at density 2.0 each cell is 80 px high.
		int cellHeight = (int) (40 * getResources().getDisplayMetrics().density);
		LinearLayout header = new LinearLayout(context);
		for (char c : "日一二三四五六".toCharArray()) {
			header.addView(cell(context, String.valueOf(c)), new LayoutParams(0, cellHeight, 1));
		}
		addView(header);
		grid = new LinearLayout(context);
		grid.setOrientation(VERTICAL);
		// One listener instance serves all 42 day cells.
		CalendarDayClickListener clickListener = new CalendarDayClickListener(this);
		for (int r = 0; r < ROWS; r++) {
			LinearLayout row = new LinearLayout(context);
			for (int c = 0; c < 7; c++) {
				TextView day = cell(context, "");
				day.setOnClickListener(clickListener);
				row.addView(day, new LayoutParams(0, cellHeight, 1));
			}
			grid.addView(row);
		}
		addView(grid);
		Calendar now = Calendar.getInstance();
		// Calendar.MONTH is 0-based, hence the +1 to match the 1 to 12 month that showCalendar
		// takes.
		showCalendar(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1);
	}

	private static TextView cell(Context context, String text) {
		TextView view = new TextView(context);
		view.setGravity(Gravity.CENTER);
		view.setText(text);
		return view;
	}

	/** Shows the month (1-12) of the year. */
	public void showCalendar(int year, int month) {
		this.year = year;
		this.month = month;
		Calendar day = Calendar.getInstance();
		// clear drops the current time of day, so only the date set below counts.
		day.clear();
		day.set(year, month - 1, 1);
		// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so this steps back to the Sunday
		// that opens the first row. A month starting on a Wednesday (4) moves back 3 days; one
		// starting on a Sunday stays put.
		day.add(Calendar.DAY_OF_MONTH, 1 - day.get(Calendar.DAY_OF_WEEK));
		for (int r = 0; r < ROWS; r++) {
			for (int c = 0; c < 7; c++) {
				// Locale.US keeps the digits ASCII, so the text matches the date keys given to
				// addMark.
				dates[r][c] = String.format(Locale.US, "%tF", day);
				TextView cell = (TextView) ((LinearLayout) grid.getChildAt(r)).getChildAt(c);
				cell.setText(String.valueOf(day.get(Calendar.DAY_OF_MONTH)));
				// The tag is true only for days of the shown month; refreshMarks reads it to grey
				// out the neighbouring months' days.
				cell.setTag(day.get(Calendar.MONTH) + 1 == month);
				day.add(Calendar.DAY_OF_MONTH, 1);
			}
		}
		// Restyles after the new dates are in place, so marks follow their dates into the new
		// grid.
		refreshMarks();
	}

	private void refreshMarks() {
		for (int r = 0; r < ROWS; r++) {
			for (int c = 0; c < 7; c++) {
				TextView cell = (TextView) ((LinearLayout) grid.getChildAt(r)).getChildAt(c);
				Integer mark = marks.get(dates[r][c]);
				// Resource 0 clears the background, so an unmarked cell, or one marked 0, has
				// none.
				cell.setBackgroundResource(mark == null ? 0 : mark);
				// Precedence: a 0 mark gives red whatever the month; otherwise the text is dark
				// grey inside the shown month and light grey outside it. A non-zero mark keeps
				// that month colour.
				cell.setTextColor(mark != null && mark == 0 ? 0xFFC70C1E
						: Boolean.TRUE.equals(cell.getTag()) ? 0xFF333333 : 0xFFBBBBBB);
				cell.setTypeface(null, mark != null && mark == 0 ? Typeface.BOLD : Typeface.NORMAL);
			}
		}
	}

	public void lastMonth() {
		changeMonth(-1);
	}

	public void nextMonth() {
		changeMonth(1);
	}

	private void changeMonth(int step) {
		// Counts months from year 0 so a step across a year boundary carries over: January 2024
		// minus one gives 2024*12+0-1 = 24287, which is year 24287/12 = 2023 and month 24287 % 12
		// + 1 = 12.
		int months = year * 12 + month - 1 + step;
		showCalendar(months / 12, months % 12 + 1);
		if (onCalendarDateChangedListener != null) {
			// Called after showCalendar, so year and month already hold the new month.
			onCalendarDateChangedListener.onMonthChanged(year, month);
		}
	}

	public int getCalendarYear() {
		return year;
	}

	public int getCalendarMonth() {
		return month;
	}

	/** Marks the day ("yyyy-MM-dd") with the drawable as its background; 0 marks it with red text. */
	public void addMark(String date, int drawableRes) {
		// A date marked again keeps only the newest drawable.
		marks.put(date, drawableRes);
		refreshMarks();
	}

	public void addMarks(List<String> dates, int drawableRes) {
		for (String date : dates) {
			marks.put(date, drawableRes);
		}
		// Restyles once after all dates are stored, instead of once per date.
		refreshMarks();
	}

	public void removeAllMarks() {
		marks.clear();
		refreshMarks();
	}

	public void setOnCalendarClickListener(OnCalendarClickListener listener) {
		this.onCalendarClickListener = listener;
	}

	public void setOnCalendarDateChangedListener(OnCalendarDateChangedListener listener) {
		this.onCalendarDateChangedListener = listener;
	}

	public interface OnCalendarClickListener {
		void onDayClick(int row, int col, String date);
	}

	public interface OnCalendarDateChangedListener {
		void onMonthChanged(int year, int month);
	}
}
