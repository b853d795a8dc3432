/*
 * Loads the fans list without a progress dialog, replaces the activity's fans field with the
 * response and hands it to the adapter. Success and error both end the pull-to-refresh state.
 */
package com.example.wls.demo;

import httputils.callback.JsonCallback;

import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

class FansListCallback<T> extends JsonCallback<T> {

    final FansActivity activity;

    public FansListCallback(FansActivity activity, Type type) {
        super(type);
        this.activity = activity;
    }

    @Override
    public void onResponse(boolean isFromCache, T bean, Request request, Response response) {
        // The list is replaced, not merged, so each response is the whole list.
        activity.fans = (List)bean;
        activity.adapter.setFans(activity.fans);
        activity.listView.onRefreshComplete();
    }

    @Override
    public void onError(boolean isFromCache, Call call, Response response, Exception e) {
        super.onError(isFromCache, call, response, e);
        activity.listView.onRefreshComplete();
    }
}
