/*
 * Turns raw MotionEvents into scroll and fling calls on a GestureListener, picking an
 * implementation by platform level. create builds the detector and only then sets listener, so
 * every event path depends on that assignment. SingleTouchDetector does the slop check, scroll
 * deltas and fling velocity, MultiTouchDetector only chooses which pointer those steps read, and
 * ScaleTouchDetector puts a ScaleGestureDetector in front of the same chain. Events must arrive in
 * order starting with ACTION_DOWN, which creates the VelocityTracker used by later moves and the
 * release.
 */
package com.bravario.wedget.gesture;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

/**
 * 
 * 合并单点,多点触摸事件
 */
public abstract class TouchDetector {
	GestureListener listener;
	public abstract boolean onTouchEvent(MotionEvent event);
	public abstract boolean isScaling();
	public static TouchDetector create(Context context, GestureListener listener)
	{
		TouchDetector detector;
		// Below ECLAIR only one pointer is read; from ECLAIR up to below FROYO pointer ids are
		// tracked; from FROYO on a ScaleGestureDetector is added as well.
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.ECLAIR){
			detector = new SingleTouchDetector(context);
		}else if(Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO){
			detector = new MultiTouchDetector(context);
		}else{
			detector = new ScaleTouchDetector(context);
		}
		
		detector.listener = listener;
		
		return detector;
	}
	
	private static class SingleTouchDetector extends TouchDetector{
		final float minFlingVelocity;
		final float touchSlop;
		
		float lastX;
		float lastY;
		
		private VelocityTracker velocityTracker;
		private boolean dragging;
		
		public SingleTouchDetector(Context context) {
			ViewConfiguration configuration = ViewConfiguration.get(context);
			minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
			touchSlop = configuration.getScaledTouchSlop();
		}
		
		float getPointerX(MotionEvent event){
			return event.getX();
		}
		
		float getPointerY(MotionEvent event){
			return event.getY();
		}


		@Override
		public boolean onTouchEvent(MotionEvent event) {
			int action = event.getAction();
			switch (action) {
			case MotionEvent.ACTION_DOWN:
				velocityTracker = VelocityTracker.obtain();
				velocityTracker.addMovement(event);
				lastX = getPointerX(event);
				lastY = getPointerY(event);
				dragging = false;
				break;
			case MotionEvent.ACTION_MOVE: {
				float x = getPointerX(event);
				float y = getPointerY(event);
				float dx = x - lastX;
				float dy = y - lastY;
				
				if(!dragging){
					// lastX and lastY do not move before the drag starts, so distance is measured
					// from the down point: with a touchSlop of 8, a move of (3,4) gives 5 and
					// stays idle, while a later (6,8) gives 10 and starts the drag, which then
					// lasts until the next ACTION_DOWN.
					dragging = (float) Math.sqrt(dx*dx+dy*dy) >= touchSlop;
				}
				
				if(dragging){
					// Each delta is taken from the previously reported point, so the first call
					// carries the whole slop distance and later calls only the step since the last
					// one.
					listener.onScroll(dx, dy);
					lastX = x;
					lastY = y;
					
					if(velocityTracker!=null){
						velocityTracker.addMovement(event);
					}
				}
				break;
			}
			case MotionEvent.ACTION_UP:
				if(dragging){
					if(velocityTracker!=null){
						lastX = getPointerX(event);
						lastY = getPointerY(event);
						velocityTracker.addMovement(event);
						// 1000 gives pixels per second, the same unit as minFlingVelocity.
						velocityTracker.computeCurrentVelocity(1000);
						final float vX = velocityTracker.getXVelocity();
						final float vY = velocityTracker.getYVelocity();
						if(Math.max(Math.abs(vX), Math.abs(vY)) >= minFlingVelocity){
							// Either axis reaching the minimum is enough; both velocities are
							// passed negated.
							listener.onFling(lastX, lastY, -vX, -vY);
						}
					}
				}
			// ACTION_UP falls through here, so release and cancel both recycle the tracker and
			// null it, which the null checks above rely on.
			case MotionEvent.ACTION_CANCEL:
				if(velocityTracker!=null){
					velocityTracker.recycle();
					velocityTracker = null;
				}
				break;
			}
			return true;
		}

		@Override
		public boolean isScaling() {
			return false;
		}
	}
	
	@TargetApi(Build.VERSION_CODES.ECLAIR)
	private static class MultiTouchDetector extends SingleTouchDetector{
		private int pointerId = -1;
		private int pointerIndex = 0;
		
		public MultiTouchDetector(Context context) {
			super(context);
		}
		
		@Override
		float getPointerX(MotionEvent event) {
			try {
				return event.getX(pointerIndex);
			} catch (Exception e) {
				return event.getX();
			}
		}
		
		@Override
		float getPointerY(MotionEvent event) {
			try {
				return event.getY(pointerIndex);
			} catch (Exception e) {
				return event.getY();
			}
		}
		
		@Override
		public boolean onTouchEvent(MotionEvent event) {
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:{
				pointerId = event.getPointerId(0);
				break;
			}
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:{
				pointerId = -1;
				break;
			}
			case MotionEvent.ACTION_POINTER_UP: {
				// When the tracked finger lifts, tracking moves to the other of the first two
				// pointers and lastX/lastY jump to it, so the next delta does not include the gap
				// between fingers.
				final int pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
				final int pointerId = event.getPointerId(pointerIndex);
				if(pointerId == this.pointerId){
					int newPointerIndex = pointerIndex == 0 ? 1 : 0;
					this.pointerId = event.getPointerId(newPointerIndex);
					lastX = event.getX(newPointerIndex);
					lastY = event.getY(newPointerIndex);
				}
			}}
			// Indexes can change from event to event while ids do not, so the index is looked up
			// again each time; with no tracked id, id 0 is used.
			pointerIndex = event.findPointerIndex(this.pointerId != -1 ? this.pointerId : 0);
			return super.onTouchEvent(event);
		}
	}
	
	@TargetApi(Build.VERSION_CODES.FROYO)
	private static class ScaleTouchDetector extends MultiTouchDetector{
		private final ScaleGestureDetector.OnScaleGestureListener scaleListener;
		private final ScaleGestureDetector scaleDetector;
		
		public ScaleTouchDetector(Context context) {
			super(context);
			scaleListener = new ScaleListener(this);
			scaleDetector = new ScaleGestureDetector(context, scaleListener);
		}

		@Override
		public boolean isScaling() {
			return scaleDetector.isInProgress();
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			// Every event reaches the scale detector first and still goes through the scroll and
			// fling chain, so scrolling continues during a scale.
			scaleDetector.onTouchEvent(event);
			return super.onTouchEvent(event);
		}
	}
	
	public interface GestureListener{
		void onFling(float x, float y, float velocityX, float velocityY);
		void onScale(float x, float y, float scale);
		void onScroll(float distanceX, float distanceY);
	}
}
