/*
 * Waits two seconds on whatever thread runs it, then posts a ShowViewsRunnable to the activity's
 * handler so that the views are shown there.
 */
package com.example.wls.demo;

class DelayedPostRunnable implements Runnable {

    final PictureDetailActivity activity;

    DelayedPostRunnable(PictureDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(2000);
            activity.handler.post(new ShowViewsRunnable(this));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
