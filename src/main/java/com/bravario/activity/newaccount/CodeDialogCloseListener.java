package com.bravario.activity.newaccount;

import android.view.View;

/**
 * Also dismisses bangKaDialog; all three close listeners share it.
 */
class CodeDialogCloseListener implements android.view.View.OnClickListener {
    final NewChongZhiAct activity;

    CodeDialogCloseListener(NewChongZhiAct newChongzhiAct) {
        activity = newChongzhiAct;
    }
    @Override
    public void onClick(View arg0) {
        activity.bangKaDialog.dismiss();
    }
}
