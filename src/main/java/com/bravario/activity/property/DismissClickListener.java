/*
 * Closes the dialog it was built with when clicked and does nothing else, leaving the activity as
 * it is.
 */
package com.bravario.activity.property;

import android.view.View;

import com.bravario.wedget.CustomDialog;

class DismissClickListener implements View.OnClickListener {
    final TransactionBuy activity;
    private final CustomDialog dialog;

    DismissClickListener(TransactionBuy activity, CustomDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
