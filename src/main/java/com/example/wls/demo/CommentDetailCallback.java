/*
 * Fills the comment detail screen from a list of CommentListBean, reading only its first element.
 * That element's author, text, reply count, time and avatar go to the header views. Its replies
 * are appended to activity.replies, which feeds the reply list. On error, the page counter steps
 * back and the refresh indicator stops.
 */
package com.example.wls.demo;

import bean.CommentListBean;
import bean.CommentListBean.Reply;

import httputils.callback.JsonCallback;

import imagelib.DetailImageLoader;

import java.lang.reflect.Type;
import java.util.List;

class CommentDetailCallback<T> extends JsonCallback<T> {

    final CommentDetailActivtiy activity;

    public CommentDetailCallback(CommentDetailActivtiy commentDetailActivtiy, Type type) {
        super(type);
        activity = commentDetailActivtiy;
    }

    @Override
    public void onResponse(boolean isFromCache, T t, okhttp3.Request request, okhttp3.Response response) {
        activity.comments = (List<CommentListBean>) t;
        activity.nameView.setText(activity.comments.get(0).getUsername());
        activity.contentView.setText(activity.comments.get(0).getContent());
        // Concatenating with an empty string turns the count into text before it is passed to
        // setText.
        activity.commentNumView.setText(activity.comments.get(0).getReply_count() + "");
        activity.timeView.setText(activity.comments.get(0).getOp_time());
        DetailImageLoader.loadImage(AppContext.getInstance(), activity.comments.get(0).getAvatar_url(), activity.headImage, R.drawable.head_icon);
        List<Reply> replies = activity.comments.get(0).getReply();
        // This step only appends replies and never replaces them. CommentPostCallback empties
        // activity.replies before reloading, so a new post does not show earlier rows twice.
        activity.replies.addAll(replies);
        // The adapter is attached again on a first-page load; a later page only appends its rows.
        if (activity.currentPage == 1) {
            activity.listView.setAdapter(activity.adapter);
        }
        activity.adapter.setReplies(activity.replies);
        activity.listView.onRefreshComplete();
    }

    /**
     * Ends the refresh, and a failed later page is asked for again on the next pull-up.
     */
    @Override
    public void onError(boolean isFromCache, okhttp3.Call call, okhttp3.Response response, Exception e) {
        super.onError(isFromCache, call, response, e);
        if (activity.currentPage > 1) {
            activity.currentPage--;
        }
        activity.listView.onRefreshComplete();
    }
}
