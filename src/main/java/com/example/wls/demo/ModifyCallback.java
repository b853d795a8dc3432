/*
 * Handles a profile update from MyInformationActivity with a progress dialog. Success sets the
 * activity's changed flag and shows the modify_s toast; failure shows the modify_f toast after the
 * base error handling. Upload progress is logged, and onBefore and onAfter pass straight through
 * to ProgressDialogCallback.
 */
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


    /**
     * Logs the total size, current size, fraction and speed under the tag "back" for each progress
     * report.
     */
    public void upProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
        Log.e("back", "upProgress -- "+totalSize+"  "+currentSize+"  "+progress+"  "+networkSpeed);
        Formatter.formatFileSize(activity.getApplicationContext(), currentSize);
        Formatter.formatFileSize(activity.getApplicationContext(), totalSize);
    }

    @Override
    public void onBefore(com.lzy.okhttputils.request.BaseRequest request) {
        // This is a pass-through, so the base class's pre-request setup still runs.
        super.onBefore(request);
    }

    @Override
    public void onResponse(boolean isFromCache, T t, okhttp3.Request request, okhttp3.Response response) {
        // changed is set only on success here, never in onError.
        activity.changed = true;
        Toast.makeText(AppContext.getInstance(), activity.getString(R.string.modify_s), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAfter(boolean isFromCache, T t, okhttp3.Call call, okhttp3.Response response, Exception e) {
        super.onAfter(isFromCache, t, call, response, e);
    }

    @Override
    public void onError(boolean isFromCache, okhttp3.Call call, okhttp3.Response response, Exception e) {
        super.onError(isFromCache, call, response, e);
        Toast.makeText(AppContext.getInstance(), activity.getString(R.string.modify_f), Toast.LENGTH_SHORT).show();
    }
}
