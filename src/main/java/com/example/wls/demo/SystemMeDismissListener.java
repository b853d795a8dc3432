/*
 * Dialog button listener whose only action is dismissing the dialog; it keeps a SystemMeActivity
 * reference.
 */
package com.example.wls.demo;

import android.content.DialogInterface;

class SystemMeDismissListener implements DialogInterface.OnClickListener {
    final SystemMeActivity activity;
    SystemMeDismissListener(SystemMeActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
