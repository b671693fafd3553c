/*
 * On click, closes bangKaDialog on NewChongZhiAct without starting or finishing anything, so the
 * user stays on NewChongZhiAct.
 */
package com.bravario.activity.newaccount;

import android.view.View;

/**
 * Dismisses bangKaDialog, the same dialog the other close listeners close.
 */
class ConfirmButtonCloseListener implements android.view.View.OnClickListener {
    final NewChongZhiAct activity;

    ConfirmButtonCloseListener(NewChongZhiAct newChongzhiAct) {
        activity = newChongzhiAct;
    }
    @Override
    public void onClick(View arg0) {
        activity.bangKaDialog.dismiss();
    }
}
