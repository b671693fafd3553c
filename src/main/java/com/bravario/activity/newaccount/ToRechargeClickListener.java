/*
 * Moves from the bind-card screen to NewChongZhiAct when clicked. It dismisses promptDialog,
 * starts the recharge screen and finishes the current one.
 */
package com.bravario.activity.newaccount;

import android.content.Intent;
import android.view.View;

class ToRechargeClickListener implements View.OnClickListener {

        final NewAddBankCardSecAct act;

        ToRechargeClickListener(NewAddBankCardSecAct act) {
            this.act = act;
        }

        @Override
        public void onClick(View v) {
            act.promptDialog.dismiss();
            act.intent = new Intent(act.context, NewChongZhiAct.class);
            // The fromBangKa extra is added only when needPay is false. Otherwise it is absent,
            // and NewChongZhiAct reads it as false.
            if (!act.needPay){
                act.intent.putExtra("fromBangKa",true);
            }
            act.startActivity(act.intent);
            act.finish();
        }
    }
