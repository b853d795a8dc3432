/*
 * Confirm-button listener that asks SystemMeActivity to delete the notices whose ids are in its
 * selectedIds.
 */
package com.example.wls.demo;

import android.content.DialogInterface;

class SystemMeConfirmListener implements DialogInterface.OnClickListener {
    final SystemMeActivity activity;
    SystemMeConfirmListener(SystemMeActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.deleteNotices(activity.selectedIds);
    }
}
