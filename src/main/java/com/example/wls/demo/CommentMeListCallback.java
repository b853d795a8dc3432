/*
 * Receives one page of the user's comments, parsed by the given Type, and merges it into the
 * activity's shared comments list. Page 1 replaces the list, so a refresh starts fresh, and later
 * pages append. Success and error both end the list view's refresh state so the pull indicator
 * stops.
 */
package com.example.wls.demo;

import android.app.Activity;

import bean.MyDiscussBean;

import httputils.callback.ProgressDialogCallback;

import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

class CommentMeListCallback<T> extends ProgressDialogCallback<T> {

    final CommentMeActivity activity;

    public CommentMeListCallback(CommentMeActivity activity, Activity context, Type type) {
        super(context, type);
        this.activity = activity;
    }

    @Override
    public void onResponse(boolean isFromCache, T bean, Request request, Response response) {
        if(activity.currentPage == 1)
            activity.comments.clear();
        // Unchecked cast: the Type given at construction must describe a List of MyDiscussBean.
        List<MyDiscussBean> discusses = (List)bean;
        activity.comments.addAll(discusses);
        activity.adapter.setDiscussions(activity.comments);
        activity.listView.onRefreshComplete();
    }

    @Override
    public void onError(boolean isFromCache, Call call, Response response, Exception e) {
        super.onError(isFromCache, call, response, e);
        // A failed load-more gives its page back, so the next pull asks for it again.
        if (activity.currentPage > 1) activity.currentPage--;
        activity.listView.onRefreshComplete();
    }
}
