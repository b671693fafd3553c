/*
 * ScrollView that stops its parent from intercepting touches on press and while the finger is
 * above the press point, but lets the parent intercept once the finger moves below it, so the
 * parent can take a downward drag.
 */
package com.bravario.wedget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {
	private int downY;

	public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr,defStyleRes);
	}

	public MyScrollView(Context context) {
		super(context);
	}

	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		int action = ev.getAction();
		switch (action) {
		// 自己的处理
		case MotionEvent.ACTION_DOWN:
			this.getParent().requestDisallowInterceptTouchEvent(true);
			downY = (int) ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			// Measured from the press point, not the last move: pressing at y=200 and moving to
			// 190 gives -10, which keeps the parent out.
			int disY = (int) ev.getY() - downY;

			if (disY > 0) {
				this.getParent().requestDisallowInterceptTouchEvent(false);
			} else {

				this.getParent().requestDisallowInterceptTouchEvent(true);
			}
			break;
		case MotionEvent.ACTION_UP:

			break;

		default:
			break;

		}
		return super.dispatchTouchEvent(ev);// 让系统处理拖动事件
	}
}
