package com.bravario.activity;

import android.view.View;

class HomeActAltClickListener implements View.OnClickListener {
    final HomeDataCallback activity;

    HomeActAltClickListener(HomeDataCallback activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.activity.openDetail();
    }
}
