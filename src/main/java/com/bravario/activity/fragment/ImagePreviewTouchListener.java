/*
 * Touch interceptor for the image preview popup, sharing touchDownX and scrolled with
 * RiskControlFragment. A press records its x position, a move farther than 70 pixels marks a
 * swipe, and a release dismisses the popup only if no swipe happened. The release then resets the
 * flag for the next gesture.
 */
package com.bravario.activity.fragment;

import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

// Closes the image preview on a tap, but not after a horizontal swipe.
class ImagePreviewTouchListener implements View.OnTouchListener {

    final RiskControlFragment fragment;
    private final PopupWindow popupWindow;

    ImagePreviewTouchListener(RiskControlFragment fragment, PopupWindow popupWindow) {
        this.fragment = fragment;
        this.popupWindow = popupWindow;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                fragment.touchDownX = (int) event.getX();
                break;
            case MotionEvent.ACTION_UP:
                if (!fragment.scrolled) {
                    popupWindow.dismiss();
                }
                fragment.scrolled = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // For example, a press at x=100 and a move to x=180 differ by 80, which is more
                // than 70, so the release keeps the popup open.
                if (Math.abs((int) event.getX() - fragment.touchDownX) > 70) {
                    fragment.scrolled = true;
                }
                break;
            default:
                break;
        }
        // Returning false never consumes the event, so the ViewPager still receives it and can
        // page between images.
        return false;
    }
}
