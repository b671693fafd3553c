/*
 * Waits three seconds off the UI thread after a successful recharge, then posts
 * RechargeSuccessRunnable to the activity's UI thread; an interrupt skips that step.
 */
package com.bravario.activity.newaccount;

class DismissDelayThread extends Thread {
    final RechargeResultCallback owner;
    DismissDelayThread(RechargeResultCallback rechargeResultCallback) {
        super();
        owner = rechargeResultCallback;
    }
    @Override
    public void run() {
        try {
            Thread.sleep(3000);
            owner.activity.runOnUiThread(new RechargeSuccessRunnable(this));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
