package com.bravario.wedget.gesture;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Pinch-zoom (1x to 4x of the fitted size), pan and fling of the image in an ImageView, through
 * a TouchDetector. The image is fitted and centred in the view; it never leaves a gap at an edge
 * it covers.
 */
public class ImageHolder implements TouchDetector.GestureListener, View.OnTouchListener,
		View.OnLayoutChangeListener, Runnable {
	private static final float MAX_SCALE = 4;
	private final ImageView imageView;
	private final TouchDetector detector;
	private final Matrix matrix = new Matrix();
	private final RectF bounds = new RectF();
	private final float[] values = new float[9];
	private float baseScale = 1, velocityX, velocityY;

	public ImageHolder(ImageView imageView) {
		this.imageView = imageView;
		imageView.setScaleType(ImageView.ScaleType.MATRIX);
		detector = TouchDetector.create(imageView.getContext(), this);
		imageView.setOnTouchListener(this);
		imageView.addOnLayoutChangeListener(this);
	}

	/** Fits the current drawable into the view, centred. */
	public void update() {
		Drawable drawable = imageView.getDrawable();
		int width = imageView.getWidth(), height = imageView.getHeight();
		matrix.reset();
		if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0
				&& width > 0 && height > 0) {
			int dw = drawable.getIntrinsicWidth(), dh = drawable.getIntrinsicHeight();
			baseScale = Math.min((float) width / dw, (float) height / dh);
			matrix.setScale(baseScale, baseScale);
			matrix.postTranslate((width - dw * baseScale) / 2, (height - dh * baseScale) / 2);
		}
		imageView.setImageMatrix(matrix);
	}

	@Override
	public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft,
			int oldTop, int oldRight, int oldBottom) {
		if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
			update();
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			v.removeCallbacks(this);
			// A zoomed image pans; at the fitted size the pager may take horizontal drags.
			if (v.getParent() != null) {
				v.getParent().requestDisallowInterceptTouchEvent(scale() > baseScale * 1.01f);
			}
		}
		return detector.onTouchEvent(event);
	}

	private float scale() {
		matrix.getValues(values);
		return values[Matrix.MSCALE_X];
	}

	@Override
	public void onScale(float x, float y, float scale) {
		float target = Math.max(baseScale, Math.min(baseScale * MAX_SCALE, scale() * scale));
		float factor = target / scale();
		matrix.postScale(factor, factor, x, y);
		apply();
	}

	@Override
	public void onScroll(float distanceX, float distanceY) {
		matrix.postTranslate(distanceX, distanceY);
		apply();
	}

	/** The detector hands on the negated velocity of the finger. */
	@Override
	public void onFling(float x, float y, float velocityX, float velocityY) {
		this.velocityX = -velocityX;
		this.velocityY = -velocityY;
		imageView.postDelayed(this, 16);
	}

	/** One frame of a fling, slowing down until it stops. */
	@Override
	public void run() {
		onScroll(velocityX * 0.016f, velocityY * 0.016f);
		velocityX *= 0.9f;
		velocityY *= 0.9f;
		if (Math.abs(velocityX) + Math.abs(velocityY) > 50) {
			imageView.postDelayed(this, 16);
		}
	}

	/** Keeps the image centred where it is smaller than the view, else without gaps, and shows it. */
	private void apply() {
		Drawable drawable = imageView.getDrawable();
		if (drawable != null) {
			bounds.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
			matrix.mapRect(bounds);
			matrix.postTranslate(shift(bounds.left, bounds.right, imageView.getWidth()),
					shift(bounds.top, bounds.bottom, imageView.getHeight()));
		}
		imageView.setImageMatrix(matrix);
	}

	private static float shift(float start, float end, int size) {
		if (end - start <= size) {
			return (size - start - end) / 2;
		}
		return start > 0 ? -start : end < size ? size - end : 0;
	}
}
