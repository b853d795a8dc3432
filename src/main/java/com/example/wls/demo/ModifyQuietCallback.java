/*
 * Profile-update callback for MyInformationActivity that shows ProgressDialogCallback's dialog but
 * reports nothing itself. Success does nothing at all, and failure runs only the base error
 * handling, with no toast and no change to changed.
 */
package com.example.wls.demo;

import android.app.Activity;

import httputils.callback.ProgressDialogCallback;

class ModifyQuietCallback<T> extends ProgressDialogCallback<T> {
    
    final MyInformationActivity activity;

    public ModifyQuietCallback(MyInformationActivity activity, Activity act, Class clazz) {
        super(act, clazz);
        this.activity = activity;
    }

    @Override
    public void onResponse(boolean isFromCache, T t, okhttp3.Request request, okhttp3.Response response) {
    }

    @Override
    public void onError(boolean isFromCache, okhttp3.Call call, okhttp3.Response response, Exception e) {
        super.onError(isFromCache, call, response, e);
    }
}
