/*
 * Loads one page of AttentionMeActivity's list: page 1 replaces the list contents and later pages
 * are appended, then the adapter gets the whole list and the pull-to-refresh view is told loading
 * ended. On error, the refresh view is also stopped. The callback reads and writes the activity's
 * pageIndex, list, meAdapter and listView directly.
 */
package com.example.wls.demo;

import android.app.Activity;

import httputils.callback.ProgressDialogCallback;

import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

class AttentionMeListCallback<T> extends ProgressDialogCallback<T> {
    final AttentionMeActivity activity;

    public AttentionMeListCallback(AttentionMeActivity activity, Activity context, Type type) {
        super(context, type);
        this.activity = activity;
    }

    @Override
    public void onResponse(boolean isFromCache, T data, Request request, Response response) {
        if(activity.pageIndex == 1 ){
            activity.list.clear();
        }
        // The cast is unchecked, so data must be a List holding the same element type as the
        // activity's list.
        activity.list.addAll((List) data);
        activity.meAdapter.setAttentions(activity.list);
        activity.listView.onRefreshComplete();
    }

    @Override
    public void onError(boolean isFromCache, Call call, Response response, Exception e) {
        super.onError(isFromCache, call, response, e);
        // A failed load-more gives its page back, so the next pull asks for it again.
        if (activity.pageIndex > 1) activity.pageIndex--;
        activity.listView.onRefreshComplete();
    }
}
