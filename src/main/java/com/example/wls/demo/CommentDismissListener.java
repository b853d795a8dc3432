/*
 * Dialog button handler that closes the dialog and does nothing else, leaving the comment screen
 * unchanged.
 */
package com.example.wls.demo;

import android.content.DialogInterface;

class CommentDismissListener implements DialogInterface.OnClickListener {
    final CommentMeActivity activity;

    CommentDismissListener(CommentMeActivity commentMeActivity) {
        activity = commentMeActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
