/*
 * Click listener that ignores which view was clicked and calls openDetail on the activity held by
 * its HomeDataCallback.
 */
package com.bravario.activity;

import android.view.View;

class HomeActAltClickListener implements View.OnClickListener {
    final HomeDataCallback callback;

    HomeActAltClickListener(HomeDataCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.activity.openDetail();
    }
}
