/*
 * Confirm-button listener for the dialog about one followed user. It passes that row's user_id to
 * activity.followUser, logs the list and closes the dialog.
 */
package com.example.wls.demo;

import android.content.DialogInterface;
import android.util.Log;

class AttentionDeleteListener implements DialogInterface.OnClickListener {
    final AttentionActivity activity;
    final int position;
    AttentionDeleteListener(AttentionActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // position is fixed when the listener is built, so it must still point at the same row
        // when the user clicks.
        activity.followUser(activity.list.get(position).getUser_id());
        Log.d("print", "onClick: " +activity. list.toString());
        dialog.dismiss();
    }
}
