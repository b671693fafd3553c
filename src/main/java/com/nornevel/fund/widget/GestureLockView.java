package com.nornevel.fund.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Square 3x3 pattern lock. A drag through the nodes makes the pattern, one character ('1'..'9',
 * row by row) per node in the order touched. Edit mode hands it to onPatternComplete; verify mode
 * compares it with the saved pattern and calls onSuccess or onError (drawn in the error colour).
 */
public class GestureLockView extends View implements Runnable {
	private static final int IDLE = 0xFF999999, ACTIVE = 0xFF3F88D8, ERROR = 0xFFC70C1E;
	private final boolean verify;
	private final String savedPattern;
	private final GestureLockEvents.LockCallback callback;
	private final StringBuilder path = new StringBuilder();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private boolean drawing, error;
	private float fingerX, fingerY;

	public GestureLockView(Context context, boolean verify, String savedPattern,
			GestureLockEvents.LockCallback callback) {
		super(context);
		this.verify = verify;
		this.savedPattern = savedPattern;
		this.callback = callback;
	}

	/** Adds this view to the container; it takes the container's width as its side. */
	public void setParentView(ViewGroup parent) {
		parent.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
	}

	/** Clears the drawn path and error state after the delay. */
	public void resetAfter(long delayMs) {
		removeCallbacks(this);
		postDelayed(this, delayMs);
	}

	@Override
	public void run() {
		path.setLength(0);
		error = false;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		int side = MeasureSpec.getSize(widthSpec);
		int height = MeasureSpec.getSize(heightSpec);
		if (MeasureSpec.getMode(heightSpec) != MeasureSpec.UNSPECIFIED && height > 0) {
			side = Math.min(side, height);
		}
		setMeasuredDimension(side, side);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			removeCallbacks(this);
			run();
			drawing = true;
		case MotionEvent.ACTION_MOVE:
			if (drawing) {
				fingerX = event.getX();
				fingerY = event.getY();
				int node = nodeAt(fingerX, fingerY);
				if (node >= 0 && path.indexOf(String.valueOf((char) ('1' + node))) < 0) {
					path.append((char) ('1' + node));
				}
				invalidate();
			}
			break;
		case MotionEvent.ACTION_UP:
			if (drawing) {
				drawing = false;
				invalidate();
				if (path.length() > 0) {
					complete(path.toString());
				}
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			drawing = false;
			run();
			break;
		}
		return true;
	}

	private void complete(String pattern) {
		if (!verify) {
			callback.onPatternComplete(pattern);
		} else if (pattern.equals(savedPattern)) {
			callback.onSuccess();
		} else {
			error = true;
			invalidate();
			callback.onError();
		}
	}

	private int nodeAt(float x, float y) {
		float cell = getWidth() / 3f;
		int col = (int) (x / cell), row = (int) (y / cell);
		if (cell <= 0 || x < 0 || y < 0 || col > 2 || row > 2) {
			return -1;
		}
		float dx = x - centre(col), dy = y - centre(row);
		return dx * dx + dy * dy <= cell * cell / 9 ? row * 3 + col : -1;
	}

	private float centre(int index) {
		return (index + 0.5f) * getWidth() / 3;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float cell = getWidth() / 3f;
		int color = error ? ERROR : ACTIVE;
		paint.setStrokeWidth(cell / 20);
		for (int i = 0; i < 9; i++) {
			boolean on = path.indexOf(String.valueOf((char) ('1' + i))) >= 0;
			paint.setStyle(on ? Paint.Style.FILL : Paint.Style.STROKE);
			paint.setColor(on ? color : IDLE);
			canvas.drawCircle(centre(i % 3), centre(i / 3), cell / 4, paint);
		}
		paint.setColor(color);
		for (int i = 1; i <= path.length(); i++) {
			int from = path.charAt(i - 1) - '1';
			if (i < path.length()) {
				int to = path.charAt(i) - '1';
				canvas.drawLine(centre(from % 3), centre(from / 3), centre(to % 3), centre(to / 3), paint);
			} else if (drawing) {
				canvas.drawLine(centre(from % 3), centre(from / 3), fingerX, fingerY, paint);
			}
		}
	}
}
