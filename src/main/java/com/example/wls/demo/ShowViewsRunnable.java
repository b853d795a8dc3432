/*
 * DelayedPostRunnable posts this after its two-second wait. It shows frame_layout, and
 * discuss_Linear as well when at least one comment is loaded.
 */
package com.example.wls.demo;

import android.view.View;

class ShowViewsRunnable implements Runnable {
    
    final DelayedPostRunnable task;

    ShowViewsRunnable(DelayedPostRunnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.activity.commentListBeanList.size() > 0) task.activity.discuss_Linear.setVisibility(View.VISIBLE);
        task.activity.frame_layout.setVisibility(View.VISIBLE);
    }
}
