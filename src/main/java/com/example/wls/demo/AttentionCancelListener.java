/*
 * Dialog button listener whose click only closes the dialog; it holds an AttentionActivity
 * reference.
 */
package com.example.wls.demo;

import android.content.DialogInterface;

class AttentionCancelListener implements DialogInterface.OnClickListener {
    final AttentionActivity activity;
    AttentionCancelListener(AttentionActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
