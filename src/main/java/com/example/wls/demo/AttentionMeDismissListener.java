/*
 * Dialog button listener whose only action is closing the dialog; it holds an AttentionMeActivity
 * reference.
 */
package com.example.wls.demo;

import android.content.DialogInterface;

class AttentionMeDismissListener implements DialogInterface.OnClickListener {
    final AttentionMeActivity activity;
    AttentionMeDismissListener(AttentionMeActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
