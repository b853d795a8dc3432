package com.example.wls.demo;

import android.content.DialogInterface;

/**
 * 清空评论
 */
class CommentMeConfirmListener implements DialogInterface.OnClickListener {

    final CommentMeActivity activity;

    CommentMeConfirmListener(CommentMeActivity commentmeactivity) {
        super();
        activity = commentmeactivity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.deleteComments(activity.selectedIds);
    }
}
