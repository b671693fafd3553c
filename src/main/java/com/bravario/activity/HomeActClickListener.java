package com.bravario.activity;

import android.view.View;

class HomeActClickListener implements View.OnClickListener {
    final HomeDataCallback activity;

    HomeActClickListener(HomeDataCallback activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.activity.openDetail();
    }
}
