/*
 * Opens the activity's confirm dialog on click, but only once myMoneyText is set; otherwise the
 * click is ignored.
 */
package com.bravario.activity.property;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final TransactionBuy activity;

    ConfirmClickListener(TransactionBuy activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.myMoneyText != null) {
            activity.showConfirmDialog();
        }
    }
}
