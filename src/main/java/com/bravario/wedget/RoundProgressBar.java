package com.bravario.wedget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring that fills clockwise from the top with the progress (0-100) and shows it as a percentage.
 */
public class RoundProgressBar extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();
	int progress;

	public RoundProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setProgress(int progress) {
		this.progress = progress;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float size = Math.min(getWidth(), getHeight());
		float stroke = size / 10;
		oval.set(stroke / 2, stroke / 2, size - stroke / 2, size - stroke / 2);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(stroke);
		paint.setColor(0xFFDDDDDD);
		canvas.drawArc(oval, 0, 360, false, paint);
		paint.setColor(0xFFF5A623);
		canvas.drawArc(oval, -90, 360 * progress / 100f, false, paint);
		paint.setStyle(Paint.Style.FILL);
		paint.setTextSize(size / 4);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setColor(0xFF333333);
		canvas.drawText(progress + "%", size / 2, size / 2 - (paint.ascent() + paint.descent()) / 2, paint);
	}
}
