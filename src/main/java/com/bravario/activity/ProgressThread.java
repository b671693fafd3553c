package com.bravario.activity;

class ProgressThread extends Thread {
    final HomeDataCallback activity;

    ProgressThread(HomeDataCallback activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        super.run();

        while (activity.activity.counter < Integer.parseInt(activity.activity.progress)) {
            try {
                Thread.sleep(10);
                activity.activity.runOnUiThread(new ProgressUpdater(this));
                activity.activity.counter++;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }


}
