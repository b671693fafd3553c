/*
 * Runs the balance check behind a purchase: on click it compares the activity's balance with the
 * price, then either closes the dialog and opens NewChongZhiAct or calls the activity's buyInvest,
 * leaving the dialog open in that case.
 */
package com.bravario.activity.property;

import android.content.Intent;
import android.view.View;

import com.bravario.activity.newaccount.NewChongZhiAct;
import com.bravario.wedget.CustomDialog;

class BalanceCheckListener implements View.OnClickListener {
    final TransactionBuy activity;
    private final CustomDialog dialog;

    BalanceCheckListener(TransactionBuy activity, CustomDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Both fields must hold numbers, or parseDouble throws; for example balance "50" and price
        // "100" take this branch, while equal values go on to buy.
        if (Double.parseDouble(activity.accountBalance) < Double
                .parseDouble(activity.transferPrice)) {
            dialog.dismiss();
            com.ab.util.AbToastUtil.showToast(activity.getApplicationContext(), "您的余额不足，请充值");
            Intent intent = new Intent(activity, NewChongZhiAct.class);
            activity.startActivity(intent);
            return;
        }
        activity.buyInvest();
    }
}
