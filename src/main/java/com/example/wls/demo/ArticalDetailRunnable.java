/*
 * Waits three seconds on the thread running it, then posts a ShowLayoutRunnable to the activity's
 * handler so that the layout step runs on that handler's thread.
 */
package com.example.wls.demo;

class ArticalDetailRunnable implements Runnable {

	final ArticalDetailActivity activity;

	ArticalDetailRunnable(ArticalDetailActivity activity) {
		super();
		this.activity = activity;
	}

	public void run() {
		try {
			Thread.sleep(3000L);
			activity.handler.post(new ShowLayoutRunnable(this));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
