/*
 * Key listener for dialogs that finishes the given activity when back is pressed.
 */
package com.bravario.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener implements DialogInterface.OnKeyListener {
    private final Activity activity;

    BackKeyListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {// 监听按键
            activity.finish();
        }
        // Returning true for every key marks all key events as handled, so the dialog never
        // processes them itself.
        return true;
    }
}
