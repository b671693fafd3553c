/*
 * Closes NewAddBankCardSecAct when the attached view is clicked, with no checks or state changes
 * before finish().
 */
package com.bravario.activity.newaccount;

import android.view.View;

class BankCardFinishClickListener implements View.OnClickListener {

        final NewAddBankCardSecAct act;

        BankCardFinishClickListener(NewAddBankCardSecAct act) {
            this.act = act;
        }

        @Override
        public void onClick(View v) {
            act.finish();
        }
    }
