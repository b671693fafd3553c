/*
 * Click listener that forwards every click, whatever the view, to openDetail on the
 * HomeDataCallback's activity.
 */
package com.bravario.activity;

import android.view.View;

class HomeActClickListener implements View.OnClickListener {
    final HomeDataCallback callback;

    HomeActClickListener(HomeDataCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.activity.openDetail();
    }
}
