/*
 * Confirm-button listener for the delete dialog. It passes the activity's deleteList to
 * delectInformation only when the list has entries, so an empty selection sends no request.
 */
package com.example.wls.demo;

import android.content.DialogInterface;

class AttentionMeDeleteListener implements DialogInterface.OnClickListener {
    final AttentionMeActivity activity;
    AttentionMeDeleteListener(AttentionMeActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (activity.deleteList.size() > 0) {
            activity.delectInformation(activity.deleteList);
        }
    }
}
