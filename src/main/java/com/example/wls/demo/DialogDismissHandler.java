/*
 * Dismisses the owner's dialog on any message if it is still showing, then nulls owner.dialog so
 * later messages do nothing.
 */
package com.example.wls.demo;

import android.os.Handler;
import android.os.Message;

class DialogDismissHandler extends Handler {
    final ChangePasswordDialog owner;

    DialogDismissHandler(ChangePasswordDialog owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        if (owner.dialog != null && owner.dialog.isShowing()){
            owner.dialog.dismiss();
            owner.dialog = null;
        }
    }
}
