/*
 * Handles the reply to a follow request sent from OtherPeopleActivity. On success it shows the
 * attention_s toast, hides the activity's linshow view and sets a result for the caller. On
 * failure ProgressDialogCallback's error handling runs first, then that class's getMessage() is
 * shown as a toast.
 */
package com.example.wls.demo;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import httputils.callback.ProgressDialogCallback;

class AttentionCallback<T> extends ProgressDialogCallback<T> {
    
    final OtherPeopleActivity activity;

    public AttentionCallback(OtherPeopleActivity activity, Activity act, Class clazz) {
        super(act, clazz);
        this.activity = activity;
    }

    @Override
    public void onResponse(boolean isFromCache, T t, okhttp3.Request request, okhttp3.Response response) {
        Toast.makeText(AppContext.getInstance(), activity.getString(R.string.attention_s), Toast.LENGTH_SHORT).show();
        activity.linshow.setVisibility(View.GONE);
        Intent intent = new Intent();
        // The launching activity receives result code 103 with an empty intent once this activity
        // finishes.
        activity.setResult(103, intent);
    }

    @Override
    public void onError(boolean isFromCache, okhttp3.Call call, okhttp3.Response response, Exception e) {
        super.onError(isFromCache, call, response, e);
        Toast.makeText(AppContext.getInstance(), getMessage(), Toast.LENGTH_SHORT).show();
    }
}
