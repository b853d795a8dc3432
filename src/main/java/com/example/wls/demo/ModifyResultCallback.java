/*
 * Follows the same success path as ModifyCallback, setting changed and showing the modify_s toast,
 * but it is built on JsonCallback, so no activity is passed in for a progress dialog. On failure
 * it shows the base class's getMessage() instead of a fixed string.
 */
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
    public void onResponse(boolean isFromCache, T t, okhttp3.Request request, okhttp3.Response response) {
        // changed is set only on success.
        activity.changed = true;
        Toast.makeText(AppContext.getInstance(), activity.getString(R.string.modify_s), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(boolean isFromCache, okhttp3.Call call, okhttp3.Response response, Exception e) {
        super.onError(isFromCache, call, response, e);
        Toast.makeText(AppContext.getInstance(), getMessage(), Toast.LENGTH_SHORT).show();
    }
}
