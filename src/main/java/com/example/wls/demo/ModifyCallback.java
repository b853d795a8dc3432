package com.example.wls.demo;

import android.app.Activity;
import android.text.format.Formatter;
import android.util.Log;
import android.widget.Toast;

import httputils.callback.ProgressDialogCallback;

class ModifyCallback<T> extends ProgressDialogCallback<T> {
    
    final MyInformationActivity activity;

    public ModifyCallback(MyInformationActivity activity, Activity act, Class clazz) {
        super(act, clazz);
        this.activity = activity;
    }


    public void a(long currentSize, long totalSize, float progress, long networkSpeed) {
        Log.e("back", "upProgress -- "+totalSize+"  "+currentSize+"  "+progress+"  "+networkSpeed);
        Formatter.formatFileSize(activity.getApplicationContext(), currentSize);
        Formatter.formatFileSize(activity.getApplicationContext(), totalSize);
    }

    @Override
    public void a(com.lzy.okhttputils.d.a_2 request) {
        super.a(request);
    }

    @Override
    public void a(boolean isFromCache, T t, okhttp3.aw response, okhttp3.bc request) {
        activity.changed = true;
        Toast.makeText(AppContext.getInstance(), activity.getString(R.string.modify_s), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void a(boolean isFromCache, T t, okhttp3.h call, okhttp3.bc request, Exception e) {
        super.a(isFromCache, t, call, request, e);
    }

    @Override
    public void a(boolean isFromCache, okhttp3.h call, okhttp3.bc request, Exception e) {
        super.a(isFromCache, call, request, e);
        Toast.makeText(AppContext.getInstance(), activity.getString(R.string.modify_f), Toast.LENGTH_SHORT).show();
    }
}
