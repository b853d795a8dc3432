/*
 * Runs the welcome countdown on each message whose what is 1. While countdownSeconds is positive,
 * it shows the number on the skip button and decrements it. At zero, it opens MainActivity, stops
 * the timer and finishes.
 */
package com.example.wls.demo;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class WelcomeHandler extends Handler {
    final WelcomeActivity activity;
    WelcomeHandler(WelcomeActivity activity) {
        this.activity = activity;
    }
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                if (activity.countdownSeconds > 0) {
                    // A null skipButton leaves countdownSeconds unchanged for this tick. For
                    // example, starting from 3 the button shows 3, 2 and 1 on three ticks, and the
                    // fourth tick navigates.
                    if (activity.skipButton != null) {
                        activity.skipButton.setText("跳转" +  activity.countdownSeconds);
                        activity.countdownSeconds--;
                    }
                } else {
                    activity.startActivity(new Intent(activity, MainActivity.class));
                    // Cancels the timer and drops queued ticks, so no further ticks reach a finished activity.
                    activity.countdownTimer.cancel();
                    removeMessages(1);
                    activity.finish();
                }
                break;
        }
    }
}
