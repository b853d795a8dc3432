/*
 * Dismisses the logon dialog on any message, then sets its dialog field to null so a second
 * message after dismissal does nothing.
 */
package com.example.wls.demo;

import android.os.Handler;
import android.os.Message;

class LogonHandler extends Handler {

    final LogonDialog logonDialog;

    LogonHandler(LogonDialog logonDialog) {
        super();
        this.logonDialog = logonDialog;
    }

    public void handleMessage(Message msg) {
        if(logonDialog.dialog != null && logonDialog.dialog.isShowing()) {
            logonDialog.dialog.dismiss();
            logonDialog.dialog = null;
        }
    }
}
