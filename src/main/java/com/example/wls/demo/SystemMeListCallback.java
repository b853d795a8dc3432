/*
 * Loads a page of system notices into SystemMeActivity while a progress dialog shows. Page 1
 * replaces the shown notices, later pages are appended, and the adapter is always handed the whole
 * list. Success and failure both end the pull-to-refresh.
 */
package com.example.wls.demo;

import android.app.Activity;

import bean.SystemMeBean;
import httputils.callback.ProgressDialogCallback;

import java.lang.reflect.Type;
import java.util.List;

class SystemMeListCallback<T> extends ProgressDialogCallback<T> {
    final SystemMeActivity activity;
    public SystemMeListCallback(SystemMeActivity activity, Activity context, Type paramType) {
        super(context, paramType);
        this.activity = activity;
    }

    @Override
    public void onResponse(boolean isFromCache, T data, okhttp3.Request request, okhttp3.Response response) {
        // pageIndex starts at 1. For example, at pageIndex 3 the reply is added after the notices
        // from pages 1 and 2.
        if (activity.pageIndex == 1) {
            activity.notices.clear();
        }
        List<SystemMeBean> list = (List<SystemMeBean>) data;
        activity.notices.addAll(list);
        activity.adapter.setMessages(activity.notices);
        activity.listView.onRefreshComplete();
    }

    @Override
    public void onError(boolean isFromCache, okhttp3.Call call, okhttp3.Response response, Exception e) {
        super.onError(isFromCache, call, response, e);
        // A failed load-more gives its page back, so the next pull asks for it again.
        if (activity.pageIndex > 1) activity.pageIndex--;
        activity.listView.onRefreshComplete();
    }
}
