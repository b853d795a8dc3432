/*
 * Handles clearing system notices on SystemMeActivity. Success sets resultPending, shows a toast,
 * empties the notices list and refreshes the adapter. Failure runs the base error handling, shows
 * a failure toast and leaves the list as it is.
 */
package com.example.wls.demo;

import android.app.Activity;
import android.widget.Toast;

import httputils.callback.ProgressDialogCallback;

class ClearSystemMeCallback<T> extends ProgressDialogCallback<T> {
    final SystemMeActivity activity;
    public ClearSystemMeCallback(SystemMeActivity activity, Activity context, Class clazz) {
        super(context, clazz);
        this.activity = activity;
    }

    @Override
    public void onResponse(boolean isFromCache, T data, okhttp3.Request request, okhttp3.Response response) {
        // resultPending records that the notices were cleared, for the activity to read later.
        activity.resultPending = true;
        Toast.makeText(AppContext.getInstance(),"清除成功",Toast.LENGTH_SHORT).show();
        activity.notices.clear();
        activity.adapter.notifyDataSetChanged();
    }


    @Override
    public void onError(boolean isFromCache, okhttp3.Call call, okhttp3.Response response, Exception e) {
        super.onError(isFromCache, call, response, e);
        Toast.makeText(AppContext.getInstance(),"清除失败",Toast.LENGTH_SHORT).show();
    }
}
