/*
 * Finishes NewAddBankCardSecAct whenever the dialog it is attached to is dismissed, whatever
 * caused the dismissal.
 */
package com.bravario.activity.newaccount;

import android.content.DialogInterface;

class FinishOnDismissListener implements DialogInterface.OnDismissListener {

        final NewAddBankCardSecAct act;

        FinishOnDismissListener(NewAddBankCardSecAct act) {
            this.act = act;
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            act.finish();
        }
    }
