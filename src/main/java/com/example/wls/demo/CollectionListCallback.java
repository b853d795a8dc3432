/*
 * Merges one page of collection results into the activity's list. Page 1 replaces what was shown,
 * and later pages are appended. The empty-state layout follows whether the merged list is empty,
 * and the pull-to-refresh indicator is stopped on both success and failure.
 */
package com.example.wls.demo;

import android.view.View;

import bean.CollectionBean;

import httputils.callback.JsonCallback;

import java.lang.reflect.Type;
import java.util.List;

class CollectionListCallback<T> extends JsonCallback<T> {

    final CollectionActivity activity;

    public CollectionListCallback(CollectionActivity collectionActivity, Type type) {
        super(type);
        activity = collectionActivity;
    }

    @Override
    public void onResponse(boolean isFromCache, T t, okhttp3.Request request, okhttp3.Response response) {
        // Clearing only on page 1 lets a pull-down refresh replace the list while a pull-up adds
        // to it. For example, a 10-row page 2 on top of 10 rows gives 20.
        if (activity.currentPage == 1) {
            activity.collections.clear();
        }
        List<CollectionBean> list = (List<CollectionBean>) t;
        activity.collections.addAll(list);
        activity.adapter.setItems(activity.collections);
        activity.emptyLayout.setVisibility(activity.collections.isEmpty() ? View.VISIBLE : View.GONE);
        activity.listView.onRefreshComplete();
    }

    @Override
    public void onError(boolean isFromCache, okhttp3.Call call, okhttp3.Response response, Exception e) {
        super.onError(isFromCache, call, response, e);
        // A failed load-more gives its page back, so the next pull asks for it again.
        if (activity.currentPage > 1) activity.currentPage--;
        activity.listView.onRefreshComplete();
    }
}
