package com.example.wls.demo;

import bean.CommentListBean;
import httputils.callback.JsonCallback;

import java.lang.reflect.Type;
import java.util.List;

class ArticleCommentListCallback<T> extends JsonCallback<T> {
    final ArticalDetailActivity activity;
    public ArticleCommentListCallback(ArticalDetailActivity activity, Type type) {
        super(type);
        this.activity = activity;
    }

    /**
     * Page 1 replaces the comments; later pages append to them.
     */
    @Override
    public void onResponse(boolean isFromCache, T data, okhttp3.Request request, okhttp3.Response response) {
        if (activity.page == 1) {
            activity.commentListBeanList.clear();
        }
        List<CommentListBean> list = (List<CommentListBean>) data;
        activity.commentListBeanList.addAll(list);
        activity.discussAdapter.setComments(activity.commentListBeanList);
        activity.scrollView.onRefreshComplete();
    }

    /**
     * Also ends the refresh so the indicator stops when the request fails, and a failed later page
     * is asked for again on the next pull-up.
     */
    @Override
    public void onError(boolean isFromCache, okhttp3.Call call, okhttp3.Response response, Exception e) {
        super.onError(isFromCache, call, response, e);
        if (activity.page > 1) {
            activity.page--;
        }
        activity.scrollView.onRefreshComplete();
    }
}
