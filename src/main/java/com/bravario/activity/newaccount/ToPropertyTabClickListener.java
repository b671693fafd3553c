/*
 * Closes promptDialog, stores change = 1 in the lcd user preferences, opens MainAct and finishes
 * NewAddBankCardSecAct so back does not return to it. It differs from ToAccountTabClickListener
 * only in the stored value, 1 here and 2 there; the new intent is also kept in act.intent.
 */
package com.bravario.activity.newaccount;

import android.content.Intent;
import android.view.View;

import com.bravario.activity.MainAct;
import com.bravario.util.PreferenceUtil;

class ToPropertyTabClickListener implements View.OnClickListener {

        final NewAddBankCardSecAct act;

        ToPropertyTabClickListener(NewAddBankCardSecAct act) {
            this.act = act;
        }

        @Override
        public void onClick(View v) {
            act.promptDialog.dismiss();
            PreferenceUtil.putLcdUser(act.context, "change", "1");
            act.intent = new Intent(act.context,MainAct.class);
            act.startActivity(act.intent);
            act.finish();
        }
    }
