package com.bravario.wedget.gesture;

import android.view.ScaleGestureDetector;

/**
 * Hands the pinch of a ScaleGestureDetector on to the TouchDetector's listener.
 */
class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener {
	private final TouchDetector detector;

	ScaleListener(TouchDetector detector) {
		this.detector = detector;
	}

	@Override
	public boolean onScale(ScaleGestureDetector gesture) {
		detector.listener.onScale(gesture.getFocusX(), gesture.getFocusY(), gesture.getScaleFactor());
		return true;
	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector gesture) {
		return true;
	}

	@Override
	public void onScaleEnd(ScaleGestureDetector gesture) {
	}
}
