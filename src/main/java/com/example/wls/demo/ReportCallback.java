package com.example.wls.demo;

import android.app.Activity;
import android.widget.Toast;

import httputils.callback.ProgressDialogCallback;

class ReportCallback<T> extends ProgressDialogCallback<T> {
    final ReportActivity activity;
    public ReportCallback(ReportActivity activity, Activity context, Class clazz) {
        super(context, clazz);
        this.activity = activity;
    }

    /**
     * Closes the report screen once the request returns data.
     */
    @Override
    public void a(boolean isFromCache, T data, okhttp3.aw call, okhttp3.bc response) {
        Toast.makeText(AppContext.getInstance(),"举报成功",Toast.LENGTH_SHORT).show();
        activity.finish();
    }


    /**
     * Shows a failure toast and leaves the activity open.
     */
    @Override
    public void a(boolean isFromCache, okhttp3.h call, okhttp3.bc response, Exception e) {
        super.a(isFromCache, call, response, e);
        Toast.makeText(AppContext.getInstance(),"举报失败",Toast.LENGTH_SHORT).show();
    }
}
