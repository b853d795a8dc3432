/*
 * Shows the frame layout of the task's activity, and its discuss_Linear comment area too when
 * commentListBeanList is non-empty.
 */
package com.example.wls.demo;

import android.view.View;

class ShowLayoutRunnable implements Runnable {
    
    final ArticalDetailRunnable task;

    ShowLayoutRunnable(ArticalDetailRunnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.activity.commentListBeanList.size() > 0) task.activity.discuss_Linear.setVisibility(View.VISIBLE);
        task.activity.frame_layout.setVisibility(View.VISIBLE);
    }
}
