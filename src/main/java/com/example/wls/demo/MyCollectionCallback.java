/*
 * Merges one page of the user's collections into CollectionMeActivity. A page-1 reply replaces the
 * list, a later page is appended, and the adapter receives the whole merged list. Both outcomes
 * stop the refresh indicator, and an error also steps the page counter back.
 */
package com.example.wls.demo;

import android.app.Activity;

import bean.MyCollectionBean;

import httputils.callback.ProgressDialogCallback;

import java.lang.reflect.Type;
import java.util.List;

class MyCollectionCallback<T> extends ProgressDialogCallback<T> {


    final CollectionMeActivity activity;
    public MyCollectionCallback(CollectionMeActivity collectionMeActivity, Activity activity, Type type) {
        super(activity, type);
        this.activity = collectionMeActivity;
    }

    @Override
    public void onResponse(boolean isFromCache, T t, okhttp3.Request request, okhttp3.Response response) {
        if (activity.currentPage == 1) {
            activity.collections.clear();
        }
        // The cast relies on the Type given to the constructor, such as the one from
        // MyCollectionTypeToken, describing a list of MyCollectionBean.
        List<MyCollectionBean> list = (List<MyCollectionBean>) t;
        activity.collections.addAll(list);
        activity.adapter.setCollections(activity.collections);
        activity.listView.onRefreshComplete();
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
