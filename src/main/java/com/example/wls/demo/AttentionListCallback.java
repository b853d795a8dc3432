/*
 * Loads the followed-user list into AttentionActivity. The parsed list replaces activity.list and
 * feeds the adapter. Both success and failure end the pull-to-refresh, so the spinner stops either
 * way.
 */
package com.example.wls.demo;

import bean.AttentionBean;
import httputils.callback.JsonCallback;

import java.lang.reflect.Type;
import java.util.List;

class AttentionListCallback<T> extends JsonCallback<T> {
    final AttentionActivity activity;
    public AttentionListCallback(AttentionActivity activity, Type type) {
        super(type);
        this.activity = activity;
    }

    @Override
    public void onResponse(boolean isFromCache, T data, okhttp3.Request request, okhttp3.Response response) {
        // The list is replaced, not appended, so each load shows only what the server returned.
        activity.list = (List<AttentionBean>) data;
        activity.adapter.setItems(activity.list);
        activity.listView.onRefreshComplete();
    }

    @Override
    public void onError(boolean isFromCache, okhttp3.Call call, okhttp3.Response response, Exception e) {
        super.onError(isFromCache, call, response, e);
        activity.listView.onRefreshComplete();
    }
}
