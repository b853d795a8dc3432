/*
 * Runs on a worker thread and compresses each chosen image path in turn into
 * activity.pictureFiles. Before the first file it asks the handler to show a progress dialog, and
 * after the last file it calls dismissProgress().
 */
package com.example.wls.demo;

import android.os.Looper;
import android.os.Message;

import imagelib.BitmapFileSaver;

import java.util.ArrayList;

class CompressImagesRunnable implements Runnable {

    final PushPicturesActivity activity;

    final ArrayList list;

    CompressImagesRunnable(PushPicturesActivity activity,ArrayList list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void run() {
        Looper.prepare();
        for (int i = 0; i < list.size(); i++) {
            try {
                if (i == 0) {
                    // The message is sent only once, before the first compression. An empty list
                    // sends nothing and never calls dismissProgress().
                    activity.handler.sendMessage(new Message());
                }
                activity.pictureFiles.add(BitmapFileSaver.compress((String) list.get(i)));
                if (i == list.size() - 1) {
                    activity.dismissProgress();

                }
                // Every image, including the last, is followed by a one-second pause.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // Quit first, so loop() returns at once and the thread ends.
        Looper.myLooper().quit();
        Looper.loop();
    }
}
