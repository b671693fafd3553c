/*
 * Runnable run on the UI thread that copies the activity's counter into cycleView; it reads the
 * counter when it runs, not when it was posted.
 */
package com.bravario.activity;

class ProgressUpdater implements Runnable {
    final ProgressThread thread;

    ProgressUpdater(ProgressThread thread) {
        this.thread = thread;
    }

    @Override
    public void run() {
        thread.callback.activity.cycleView.setProgress(thread.callback.activity.counter);
    }
}
