/*
 * Runs after the server accepts a removal. It drops the entry at the activity's position from the
 * list, refreshes the adapter, and sets result code 103 with an empty intent for the calling
 * screen.
 */
package com.example.wls.demo;

import android.content.Intent;

import httputils.callback.JsonCallback;

class AttentionDeleteCallback<T> extends JsonCallback<T> {
    final AttentionActivity activity;
    public AttentionDeleteCallback(AttentionActivity activity, Class clazz) {
        super(clazz);
        this.activity = activity;
    }

    @Override
    public void onResponse(boolean isFromCache, T data, okhttp3.Request request, okhttp3.Response response) {
        activity.list.remove(activity.position);
        activity.adapter.notifyDataSetChanged();
        Intent intent = new Intent();
        activity.setResult(103, intent);
    }
}
