/*
 * Ticks NewChongZhiAct's send-code countdown once per second. Each tick decrements the shared
 * countdown and re-queues itself while the value stays positive.
 */
package com.bravario.activity.newaccount;

import android.os.Handler;
import android.os.Message;

class RechargeCountdownHandler extends Handler {

        final NewChongZhiAct act;

        RechargeCountdownHandler(NewChongZhiAct act) {
            this.act = act;
        }

        @Override
        public void handleMessage(Message msg) {
            act.countdown--;
            // From 60 the first tick shows 59. The sixtieth tick reaches exactly 0, which
            // re-enables the button, resets the count to 60 and clears queued ticks.
            if (act.countdown>0){
                act.sedCode.setText(act.countdown+"s"+"后重新获取");
                act.sedCode.setEnabled(false);
                Message message= act.countdownHandler.obtainMessage();
                act.countdownHandler.sendMessageDelayed(message,1000);
            } else if (act.countdown==0) {
                act.sedCode.setText("重新获取");
                act.sedCode.setEnabled(true);
                act.countdown = 60;
                act.countdownHandler.removeCallbacksAndMessages(null);
            }
        }
    }
