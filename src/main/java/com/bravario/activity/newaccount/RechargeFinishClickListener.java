/*
 * Closes NewChongZhiAct when the title bar's back view, attached in initViews, is clicked.
 */
package com.bravario.activity.newaccount;

import android.view.View;

class RechargeFinishClickListener implements View.OnClickListener {

        final NewChongZhiAct act;

        RechargeFinishClickListener(NewChongZhiAct act) {
            this.act = act;
        }

        @Override
        public void onClick(View v) {
            act.finish();
        }
    }
