/*
 * Receives a page of DynamicBean items for PublishActivity, replaces or extends its dynamics list
 * according to the activity's page, and hands the list to the adapter. Each success also sets
 * result code 103 with the activity's own intent. On error, a later page is given back and the
 * refresh indicator stops.
 */
package com.example.wls.demo;

import android.content.Intent;

import bean.DynamicBean;

import httputils.callback.JsonCallback;

import java.lang.reflect.Type;
import java.util.List;

class PublishListCallback<T> extends JsonCallback<T> {
    
    final PublishActivity activity;

    public PublishListCallback(PublishActivity activity, Type type) {
        super(type);
        this.activity = activity;
    }

    @Override
    public void onResponse(boolean isFromCache, T t, okhttp3.Request request, okhttp3.Response response) {
        // Page 1 clears the list so a refresh does not duplicate items; later pages append.
        if (activity.page == 1) activity.dynamics.clear();
        List<DynamicBean> beanList = (List<DynamicBean>) t;
        activity.dynamics.addAll(beanList);
        activity.adapter.setItems(activity.dynamics);
        Intent intent = activity.getIntent();
        activity.setResult(103, intent);
        activity.pullListView.onRefreshComplete();
    }

    @Override
    public void onError(boolean isFromCache, okhttp3.Call call, okhttp3.Response response, Exception e) {
        super.onError(isFromCache, call, response, e);
        // A failed load-more gives its page back, so the next pull asks for it again.
        if (activity.page > 1) activity.page--;
        activity.pullListView.onRefreshComplete();
    }
}
