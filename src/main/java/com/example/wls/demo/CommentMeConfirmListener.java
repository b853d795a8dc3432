/*
 * Positive button of the clear-comments confirmation: it passes the activity's selectedIds to
 * deleteComments, so no delete request is made until the user confirms.
 */
package com.example.wls.demo;

import android.content.DialogInterface;

/**
 * 清空评论
 */
class CommentMeConfirmListener implements DialogInterface.OnClickListener {

    final CommentMeActivity activity;

    CommentMeConfirmListener(CommentMeActivity activity) {
        super();
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.deleteComments(activity.selectedIds);
    }
}
