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
    public void a(boolean isFromCache, T t, okhttp3.aw response, okhttp3.bc request) {
        List<CommentListBean> list = (List<CommentListBean>) t;
        if (activity.page == 1)
            activity.commentListBeanList.clear();
        activity.commentListBeanList.addAll(list);
        activity.discussAdapter.setData(activity.commentListBeanList);
        activity.scrollingView.onRefreshComplete();
    }

    @Override
    public void a(boolean isFromCache, okhttp3.h call, okhttp3.bc request, Exception e) {
        super.a(isFromCache, call, request, e);
        activity.scrollingView.onRefreshComplete();
    }
}
