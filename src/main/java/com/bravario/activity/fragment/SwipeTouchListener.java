/*
 * Lets ContractFragment's image popup close on a tap but not after a horizontal swipe. Down
 * records x, a move more than 70 pixels away sets owner.scrolled, and up dismisses the popup only
 * if scrolled is still false, then resets it. For example, down at 100 and a move to 175 (75 > 70)
 * keeps the popup open. Returning false leaves the event to the view's own handling.
 */
package com.bravario.activity.fragment;

import android.view.MotionEvent;
import android.view.View;

class SwipeTouchListener implements View.OnTouchListener {
	private int downX;
	final ContractFragment owner;

	SwipeTouchListener(ContractFragment owner) {
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		switch (event.getAction()){
			case MotionEvent.ACTION_DOWN:
				downX = (int) event.getX();
				break;
			case MotionEvent.ACTION_UP:
				if (!owner.scrolled){
					owner.imagePopup.dismiss();
				}
				owner.scrolled = false;
				break;
			case MotionEvent.ACTION_MOVE:
				// 横向滑动超过70像素时，抬起手指不关闭弹窗
				int moveX = (int) event.getX();
				if (Math.abs(moveX - downX) > 70){
					owner.scrolled = true;
				}
				break;
		}
		return false;
	}
}
