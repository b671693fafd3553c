// Stand-in for the pie chart view of the pie chart library (a plain stand-in for the renderer).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.a.l;
import com.github.mikephil.charting.a.n;
import com.github.mikephil.charting.a.o;
import com.github.mikephil.charting.e.b;
import com.github.mikephil.charting.e.d;

import java.util.List;

/**
 * Draws the slices as plain coloured arcs, with the hole if it is enabled. No labels, legend,
 * description, transparent circle, animation or rotation.
 */
public class PieChart extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();
	private final d legend = new d();

	private n data;
	private int holeColor = 0xFFFFFFFF;
	private float holeRadius = 50;
	private float rotationAngle = 270;
	private boolean drawHoleEnabled = true;

	public PieChart(Context context) {
		super(context);
	}

	public PieChart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setHoleColor(int color) {
		holeColor = color;
	}

	/** Sets the hole's radius in percent of the pie's radius. */
	public void setHoleRadius(float percent) {
		holeRadius = percent;
	}

	/**
	 * The text is ignored here, whereas MPAndroidChart draws the description in a corner of the
	 * chart.
	 */
	public void setDescription(String text) {
		// the stand-in draws plainly
	}

	/**
	 * Ignored here, whereas MPAndroidChart draws a translucent ring of this radius, in percent,
	 * around the hole.
	 */
	public void setTransparentCircleRadius(float percent) {
		// the stand-in draws plainly
	}

	public void setDrawYValues(boolean enabled) {
		// the stand-in draws plainly
	}

	public void setDrawCenterText(boolean enabled) {
		// the stand-in draws plainly
	}

	public void setDrawHoleEnabled(boolean enabled) {
		drawHoleEnabled = enabled;
	}

	/** Sets the angle (degrees) at which the first slice starts. */
	public void setRotationAngle(float angle) {
		rotationAngle = angle;
	}

	public void setDrawXValues(boolean enabled) {
		// the stand-in draws plainly
	}

	/**
	 * Ignored here, so the pie never turns by touch, whereas MPAndroidChart lets the user drag to
	 * rotate it when this is enabled.
	 */
	public void setRotationEnabled(boolean enabled) {
		// the stand-in draws plainly
	}

	/**
	 * Ignored here, whereas MPAndroidChart then shows each slice's value as a percentage of the
	 * total.
	 */
	public void setUsePercentValues(boolean enabled) {
		// the stand-in draws plainly
	}

	public void setData(n pieData) {
		data = pieData;
		invalidate();
	}

	public d getLegend() {
		return legend;
	}

	/** Would animate the chart in over the given x and y durations; the stand-in shows it at once. */
	public void a(int durationX, int durationY) {
		invalidate();
	}

	/** Would highlight the given values; the stand-in highlights nothing. */
	public void a(b[] highlights) {
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		o dataSet = data == null ? null : data.getDataSet();
		if (dataSet == null) {
			return;
		}
		List<l> entries = dataSet.getEntries();
		float total = 0;
		for (l entry : entries) {
			total += sliceValue(entry);
		}
		if (total <= 0) {
			return;
		}
		float radius = Math.min(getWidth(), getHeight()) / 2f;
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
		List<Integer> colors = dataSet.getColors();
		float start = rotationAngle;
		paint.setStyle(Paint.Style.FILL);
		for (int i = 0; i < entries.size(); i++) {
			float sweep = sliceValue(entries.get(i)) / total * 360f;
			paint.setColor(colors.isEmpty() ? 0xFF888888 : colors.get(i % colors.size()));
			canvas.drawArc(oval, start, sweep, true, paint);
			start += sweep;
		}
		if (drawHoleEnabled && holeRadius > 0) {
			paint.setColor(holeColor);
			canvas.drawCircle(cx, cy, radius * holeRadius / 100f, paint);
		}
	}

	private static float sliceValue(l entry) {
		float value = entry.getVal();
		return value > 0 && !Float.isInfinite(value) ? value : 0;
	}
}
