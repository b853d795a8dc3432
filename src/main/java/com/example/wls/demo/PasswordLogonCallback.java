/*
 * Finishes a password logon for PasswordLogonDialog. On success it stores the returned user
 * locally, saves the typed phone and password to preferences, marks the session as logged in, then
 * calls the dialog's close listener and dismisses the dialog through its handler. On failure it
 * shows a toast.
 */
package com.example.wls.demo;

import android.app.Activity;
import android.os.Message;
import android.widget.Toast;

import app.config.UserPrefs;
import bean.UserBean;
import database.UserManager;

import httputils.callback.ProgressDialogCallback;

class PasswordLogonCallback<T> extends ProgressDialogCallback<T> {
    
    final PasswordLogonDialog dialog;

    public PasswordLogonCallback(PasswordLogonDialog dialog, Activity act, Class clazz) {
        super(act, clazz);
        this.dialog = dialog;
    }

    @Override
    public void onResponse(boolean isFromCache, T t, okhttp3.Request request, okhttp3.Response response) {
        //登录成功，保存用户信息
        UserBean user = (UserBean) t;
        UserManager manager = new UserManager(dialog.context);

        // A local user row is saved only when none exists for the typed phone number; an existing
        // row keeps its old profile.
        if (manager.countByMobile(dialog.phoneEdit.getText().toString()) == 0)
            manager.save(user.getId(), user.getAvatar_url(), user.getUsername(), user.getDescribe(),
                    user.getSex(), user.getMobile());

        UserPrefs.getInstance().setUserPhone(dialog.phoneEdit.getText().toString());
        UserPrefs.getInstance().setUserLogonPass(dialog.passwordEdit.getText().toString());
        UserPrefs.getInstance().setLogin(true);
        // Called without a null check, so setCloseListener must have been called before the logon
        // succeeds.
        dialog.listener.close();
        dialog.dismissHandler.sendMessage(new Message());
    }

    @Override
    public void onError(boolean isFromCache, okhttp3.Call call, okhttp3.Response response, Exception e) {
        super.onError(isFromCache, call, response, e);
        Toast.makeText(AppContext.getInstance(), getMessage(), Toast.LENGTH_SHORT).show();
    }
}
