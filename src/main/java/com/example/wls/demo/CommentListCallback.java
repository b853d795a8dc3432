/*
 * Receives a page of comments for PictureDetailActivity and merges it into the activity's
 * commentListBeanList, which is then handed to the adapter. The activity's page field decides
 * whether the list is replaced or appended, and on error that field is rolled back.
 */
package com.example.wls.demo;

import bean.CommentListBean;

import httputils.callback.JsonCallback;

import java.lang.reflect.Type;
import java.util.List;

class CommentListCallback<T> extends JsonCallback<T> {
    
    final PictureDetailActivity activity;

    public CommentListCallback(PictureDetailActivity activity, Type type) {
        super(type);
        this.activity = activity;
    }

    @Override
    public void onResponse(boolean isFromCache, T t, okhttp3.Request request, okhttp3.Response response) {
        List<CommentListBean> list = (List<CommentListBean>) t;
        // Page 1 is a fresh load, so the old comments are dropped; for pages 2, 3 and so on the
        // new items are appended after the ones already held.
        if (activity.page == 1)
            activity.commentListBeanList.clear();
        activity.commentListBeanList.addAll(list);
        activity.discussAdapter.setComments(activity.commentListBeanList);
        // Both success and error call this, so the pull-to-refresh indicator stops either way.
        activity.scrollingView.onRefreshComplete();
    }

    @Override
    public void onError(boolean isFromCache, okhttp3.Call call, okhttp3.Response response, Exception e) {
        super.onError(isFromCache, call, response, e);
        // A failed later page is asked for again on the next pull-up.
        if (activity.page > 1)
            activity.page--;
        activity.scrollingView.onRefreshComplete();
    }
}
