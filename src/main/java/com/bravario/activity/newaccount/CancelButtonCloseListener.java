/*
 * Dismisses NewChongZhiAct's bangKaDialog on click and leaves the activity open; the dialog field
 * must already be set when the button can be pressed.
 */
package com.bravario.activity.newaccount;

import android.view.View;

/**
 * Dismisses bangKaDialog, like ConfirmButtonCloseListener and GoCenterCloseListener.
 */
class CancelButtonCloseListener implements android.view.View.OnClickListener {
    final NewChongZhiAct activity;

    CancelButtonCloseListener(NewChongZhiAct newChongzhiAct) {
        activity = newChongzhiAct;
    }
    @Override
    public void onClick(View arg0) {
        activity.bangKaDialog.dismiss();
    }
}
