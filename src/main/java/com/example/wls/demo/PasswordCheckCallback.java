/*
 * Handles the reply to the password request made from ChangePasswordDialog. On success it toasts
 * the confirmation, tells the dialog's listener the action is complete, and posts an empty message
 * to the dialog's dismissHandler. On failure it toasts the base class's message after the base
 * error handling.
 */
package com.example.wls.demo;

import android.app.Activity;
import android.os.Message;
import android.widget.Toast;

import httputils.callback.ProgressDialogCallback;

class PasswordCheckCallback<T> extends ProgressDialogCallback<T> {
    final ChangePasswordDialog owner;

    public PasswordCheckCallback(ChangePasswordDialog changepasswordDialog, Activity activity, Class type) {
        super(activity, type);
        owner = changepasswordDialog;
    }

    @Override
    public void onResponse(boolean isFromCache, T t, okhttp3.Request request, okhttp3.Response response) {
        Toast.makeText(AppContext.getInstance(), owner.context.getString(R.string.password_ok), Toast.LENGTH_SHORT).show();
        owner.listener.onComplete();
        owner.dismissHandler.sendMessage(new Message());
    }

    @Override
    public void onError(boolean isFromCache, okhttp3.Call call, okhttp3.Response response, Exception e) {
        super.onError(isFromCache, call, response, e);
        Toast.makeText(AppContext.getInstance(), getMessage(), Toast.LENGTH_SHORT).show();
    }
}
