/*
 * Jumps the activity's horizontal scroll view to one end or the other on each click, using
 * scrolledToEnd to track which end it is at.
 */
package com.example.wls.demo;

import android.view.View;

class ScrollToggleListener implements View.OnClickListener {

    final PushArticleActivity activity;

    ScrollToggleListener(PushArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // When the view is already at the end, it returns to the left; otherwise it goes right and
        // sets the flag.
        if (activity.scrolledToEnd) {
            activity.scrolledToEnd = false;
            activity.scrollView.fullScroll(View.FOCUS_LEFT);
        } else {
            activity.scrolledToEnd = true;
            activity.scrollView.fullScroll(View.FOCUS_RIGHT);
        }

    }
}
