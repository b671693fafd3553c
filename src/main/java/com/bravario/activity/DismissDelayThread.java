/*
 * Background thread that waits 1500 ms and then dismisses HomeAct2's loading dialog; an interrupt
 * or other exception is printed instead.
 */
package com.bravario.activity;

class DismissDelayThread extends Thread {
    final HomeAct2 activity;

    DismissDelayThread(HomeAct2 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(1500);
            activity.loadingDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
