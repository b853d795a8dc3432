package com.example.wls.demo;

import android.widget.Toast;

import httputils.callback.JsonCallback;

class ModifyResultCallback<T> extends JsonCallback<T> {
    
    final MyInformationActivity activity;

    public ModifyResultCallback(MyInformationActivity activity, Class clazz) {
        super(clazz);
        this.activity = activity;
    }

    @Override
    public void a(boolean isFromCache, T t, okhttp3.aw response, okhttp3.bc request) {
        activity.changed = true;
        Toast.makeText(AppContext.getInstance(), activity.getString(R.string.modify_s), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void a(boolean isFromCache, okhttp3.h call, okhttp3.bc request, Exception e) {
        super.a(isFromCache, call, request, e);
        Toast.makeText(AppContext.getInstance(), getMessage(), Toast.LENGTH_SHORT).show();
    }
}
