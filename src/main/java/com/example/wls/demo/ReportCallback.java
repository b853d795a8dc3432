/*
 * Completes a report sent from ReportActivity. Success shows a toast and finishes the activity.
 * Failure runs the base error handling and shows a failure toast, leaving the screen open.
 */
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

    @Override
    public void onResponse(boolean isFromCache, T data, okhttp3.Request request, okhttp3.Response response) {
        Toast.makeText(AppContext.getInstance(),"举报成功",Toast.LENGTH_SHORT).show();
        // The activity closes only on success.
        activity.finish();
    }


    @Override
    public void onError(boolean isFromCache, okhttp3.Call call, okhttp3.Response response, Exception e) {
        super.onError(isFromCache, call, response, e);
        Toast.makeText(AppContext.getInstance(),"举报失败",Toast.LENGTH_SHORT).show();
    }
}
