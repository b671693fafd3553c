/*
 * GridView that draws divider lines over its cells after the children are drawn, and that grows
 * tall enough to show every row instead of scrolling. The column count is the grid width divided
 * by the first child's width, and each cell's place in that grid decides which of its edges get
 * lines and how thick they are. The paint is recreated on every dispatchDraw, and setStrokeWidth
 * changes it before each line.
 */
package com.bravario.wedget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class LineGridView extends GridView {
	Paint paint;

	public LineGridView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr,defStyleRes);
	}

	public LineGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public LineGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LineGridView(Context context) {
		super(context);
	}
	
	private void setStrokeWidth(float strokeWidth){
		paint.setStrokeWidth(strokeWidth);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		View firstChild = getChildAt(0);
		if (firstChild != null) {
			// Integer division: a 1080 px grid with 360 px cells gives 3 columns, and cells wider
			// than half the grid give 1.
			int columnNum = getWidth() / firstChild.getWidth();
			int childCount = getChildCount();
			paint = new Paint();
			paint.setStyle(Paint.Style.STROKE);
			paint.setColor(Color.parseColor("#f0f0f5"));
			for (int i = 0; i < childCount; i++) {
				View cellView = getChildAt(i);				
				if (cellView == null){
					continue;
				}
				// The first four children get a 20 px line along their top edge.
				if (i<4){
					setStrokeWidth(20);
					canvas.drawLine(cellView.getLeft(), cellView.getTop(), cellView.getRight(), cellView.getTop(), paint);
				}			
				// A cell that starts a row gets a thick line down its left edge.
				if (i%columnNum==0){
					setStrokeWidth(20);
					canvas.drawLine(cellView.getLeft(), cellView.getTop(), cellView.getLeft(), cellView.getBottom(), paint);
				}			
				// The last cell in each row gets a thin bottom line and a thick right line.
				if ((i + 1) % columnNum == 0) {
					setStrokeWidth(10);
					canvas.drawLine(cellView.getLeft(), cellView.getBottom(),
							cellView.getRight(), cellView.getBottom(), paint);
					setStrokeWidth(20);
					canvas.drawLine(cellView.getRight(), cellView.getTop(),
							cellView.getRight(), cellView.getBottom(), paint);
				} 				
				else if ((i + 1) > (childCount - (childCount % columnNum))) {
					// Reached by cells in a last, partly filled row: with 8 cells and 3 columns, 8
					// - 8 % 3 = 6, so cells 7 and 8 take this branch; all other cells get thin
					// right and bottom lines.
					setStrokeWidth(10);
					canvas.drawLine(cellView.getRight(), cellView.getTop(),
							cellView.getRight(), cellView.getBottom(), paint);
					setStrokeWidth(20);
					canvas.drawLine(cellView.getLeft(), cellView.getBottom(),
							cellView.getRight(), cellView.getBottom(), paint);
				}				
				else {
					setStrokeWidth(10);
					canvas.drawLine(cellView.getRight(), cellView.getTop(),
							cellView.getRight(), cellView.getBottom(), paint);
					canvas.drawLine(cellView.getLeft(), cellView.getBottom(),
							cellView.getRight(), cellView.getBottom(), paint);
				}
			}
		}

	}

	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// An AT_MOST height of Integer.MAX_VALUE >> 2 lets GridView measure its full content
		// height, so every row is laid out at once, as needed inside a scroll view; the shift
		// keeps the size within the bits MeasureSpec leaves for it.
		super.onMeasure(widthMeasureSpec,
				MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE>> 2,
						MeasureSpec.AT_MOST));
	}
}
