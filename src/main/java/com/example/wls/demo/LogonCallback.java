/*
 * Completes a captcha logon once the server returns a UserBean. The user is stored in the local
 * database only when no row exists for the typed mobile number. The phone and a logged-in flag are
 * then saved in UserPrefs, the dialog's success listener is notified and the dialog's handler is
 * asked to dismiss it. On error the base class runs first, then its message is shown as a toast.
 */
package com.example.wls.demo;

import android.app.Activity;
import android.os.Message;
import android.widget.Toast;

import bean.UserBean;

import app.config.UserPrefs;

import database.UserManager;

import httputils.callback.ProgressDialogCallback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

class LogonCallback<T> extends ProgressDialogCallback<T> {

    final LogonDialog logonDialog;

    public LogonCallback(LogonDialog logonDialog, Activity activity, Class clazz) {
        super(activity, clazz);
        this.logonDialog = logonDialog;
    }

    @Override
    public void onResponse(boolean isFromCache, T bean, Request request, Response response) {
        UserBean userBean = (UserBean)bean;
        UserManager manager = new UserManager(logonDialog.context);
        // The lookup is keyed by the text in phoneEdit, not by the returned mobile. An existing
        // row for that number is left unchanged.
        if(manager.countByMobile(logonDialog.phoneEdit.getText().toString()) == 0)
            manager.save(userBean.getId(), userBean.getAvatar_url(), userBean.getUsername(), userBean.getDescribe(), userBean.getSex(), userBean.getMobile());
        UserPrefs.getInstance().setUserPhone(logonDialog.phoneEdit.getText().toString());
        UserPrefs.getInstance().setLogin(true);
        // The listener runs before the dismiss message is queued.
        logonDialog.listener.onSuccess();
        logonDialog.dismissHandler.sendMessage(new Message());
    }

    @Override
    public void onError(boolean isFromCache, Call call, Response response, Exception exception) {
        super.onError(isFromCache, call, response, exception);
        Toast.makeText(AppContext.getInstance(), getMessage(), Toast.LENGTH_SHORT).show();
    }
}
