/*
 * Dismisses the forgot-password dialog when any message arrives, then sets its dialog field to
 * null so later messages find null and do nothing.
 */
package com.example.wls.demo;

import android.os.Handler;
import android.os.Message;

class ForgetPasswordHandler extends Handler {

    final ForgetPasswordDialog forgetPasswordDialog;

    ForgetPasswordHandler(ForgetPasswordDialog forgetPasswordDialog) {
        super();
        this.forgetPasswordDialog = forgetPasswordDialog;
    }

    public void handleMessage(Message msg) {
        if(forgetPasswordDialog.dialog != null && forgetPasswordDialog.dialog.isShowing()) {
            forgetPasswordDialog.dialog.dismiss();
            forgetPasswordDialog.dialog = null;
        }
    }
}
