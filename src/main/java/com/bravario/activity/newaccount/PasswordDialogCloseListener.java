package com.bravario.activity.newaccount;

import android.view.View;

/**
 * Dismisses bangKaDialog, like MoneyDialogCloseListener and CodeDialogCloseListener.
 */
class PasswordDialogCloseListener implements android.view.View.OnClickListener {
    final NewChongZhiAct activity;

    PasswordDialogCloseListener(NewChongZhiAct newChongzhiAct) {
        activity = newChongzhiAct;
    }
    @Override
    public void onClick(View arg0) {
        activity.bangKaDialog.dismiss();
    }
}
