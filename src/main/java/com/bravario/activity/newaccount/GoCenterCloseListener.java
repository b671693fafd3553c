/*
 * A click only dismisses NewChongZhiAct's bangKaDialog; no screen is started and the activity
 * stays open.
 */
package com.bravario.activity.newaccount;

import android.view.View;

/**
 * Also dismisses bangKaDialog; all three close listeners share it.
 */
class GoCenterCloseListener implements android.view.View.OnClickListener {
    final NewChongZhiAct activity;

    GoCenterCloseListener(NewChongZhiAct newChongzhiAct) {
        activity = newChongzhiAct;
    }
    @Override
    public void onClick(View arg0) {
        activity.bangKaDialog.dismiss();
    }
}
