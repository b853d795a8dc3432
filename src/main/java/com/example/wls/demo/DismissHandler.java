/*
 * On any message, dismisses the PasswordLogonDialog's inner dialog if it is showing, then clears
 * the reference.
 */
package com.example.wls.demo;

import android.os.Handler;
import android.os.Message;

class DismissHandler extends Handler {
    
    final PasswordLogonDialog dialog;

    DismissHandler(PasswordLogonDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public void handleMessage(Message message) {
        if (dialog.dialog != null && dialog.dialog.isShowing()) {
            dialog.dialog.dismiss();
            // With the reference null, a repeated message does nothing.
            dialog.dialog = null;
        }
    }
}
