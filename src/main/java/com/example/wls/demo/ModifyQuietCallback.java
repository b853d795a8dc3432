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
    public void a(boolean isFromCache, T t, okhttp3.aw response, okhttp3.bc request) {
    }

    @Override
    public void a(boolean isFromCache, okhttp3.h call, okhttp3.bc request, Exception e) {
        super.a(isFromCache, call, request, e);
    }
}
