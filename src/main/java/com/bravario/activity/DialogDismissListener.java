/*
 * Click listener whose only action is to dismiss the CustomDialog it was built with; it also holds
 * the AccountBankInfoAct passed alongside that dialog.
 */
package com.bravario.activity;

import android.view.View;

import com.bravario.wedget.CustomDialog;

class DialogDismissListener implements View.OnClickListener {
    private final CustomDialog dialog;
    final AccountBankInfoAct activity;

    DialogDismissListener(AccountBankInfoAct activity, CustomDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
