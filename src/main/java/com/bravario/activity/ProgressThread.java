/*
 * Background thread that counts activity.counter up to the integer in activity.progress, one step
 * every 10 ms, posting a ProgressUpdater to the UI thread at each step so cycleView follows the
 * count.
 */
package com.bravario.activity;

class ProgressThread extends Thread {
    final HomeDataCallback callback;

    ProgressThread(HomeDataCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        super.run();

        // progress is parsed on every pass and must hold an integer; for "75" from a counter of 0
        // that is 75 steps, about 750 ms.
        while (callback.activity.counter < Integer.parseInt(callback.activity.progress)) {
            try {
                Thread.sleep(10);
                callback.activity.runOnUiThread(new ProgressUpdater(this));
                callback.activity.counter++;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }


}
