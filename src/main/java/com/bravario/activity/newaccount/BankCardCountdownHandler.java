/*
 * Drives the once-per-second countdown on NewAddBankCardSecAct's sendCode button. Each message
 * decrements the shared countdownSeconds and, while it stays positive, shows the remaining
 * seconds, keeps the button disabled and queues the next tick one second later.
 */
package com.bravario.activity.newaccount;

import android.os.Handler;
import android.os.Message;

class BankCardCountdownHandler extends Handler {

        final NewAddBankCardSecAct act;

        BankCardCountdownHandler(NewAddBankCardSecAct act) {
            this.act = act;
        }

        @Override
        public void handleMessage(Message msg) {
            act.countdownSeconds--;
            // Starting from 60, the first tick shows 59 and the sixtieth reaches 0, which takes
            // the else branch.
            if (act.countdownSeconds>0){
                act.sendCode.setText(act.countdownSeconds+"s"+"后重新获取");
                act.sendCode.setEnabled(false);
                Message message= act.handler.obtainMessage(1);
                act.handler.sendMessageDelayed(message, 1000);
            } else {
                act.sendCode.setText("获取验证码");
                act.sendCode.setEnabled(true);
                // Resetting to 60 and clearing queued messages lets the next send start a fresh
                // countdown with no stray tick left over.
                act.countdownSeconds = 60;
                act.handler.removeCallbacksAndMessages(null);
            }
        }
    }
