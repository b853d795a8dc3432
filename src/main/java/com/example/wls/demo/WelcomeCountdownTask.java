/*
 * Timer task that posts a message with what = 1 to the welcome activity's handler on each run, so
 * each tick is handled on the handler's thread.
 */
package com.example.wls.demo;

import android.os.Message;

import java.util.TimerTask;

class WelcomeCountdownTask extends TimerTask {
    final WelcomeActivity activity;
    WelcomeCountdownTask(WelcomeActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        Message message = new Message();
        message.what = 1;
        activity.handler.sendMessage(message);
    }
}
