/*
 * Handles the reply to posting a comment, with ProgressDialogCallback's dialog handling. On
 * success it clears the input, empties the reply list and reloads the comments, then sets a result
 * for the caller. On failure it shows the base class's message in a toast.
 */
package com.example.wls.demo;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import httputils.callback.ProgressDialogCallback;

class CommentPostCallback<T> extends ProgressDialogCallback<T> {
    final CommentDetailActivtiy activity;

    public CommentPostCallback(CommentDetailActivtiy commentDetailActivtiy, Activity activity, Class type) {
        super(activity, type);
        this.activity = commentDetailActivtiy;
    }

    @Override
    public void onResponse(boolean isFromCache, T t, okhttp3.Request request, okhttp3.Response response) {
        Toast.makeText(AppContext.getInstance(), "评论成功", Toast.LENGTH_SHORT).show();
        activity.inputEdit.setText("");
        // Replies must be emptied before loadComments, because the load callback appends to this
        // list.
        activity.replies.clear();

        activity.loadComments();
        activity.listView.onRefreshComplete();
        // Result code DISCUSS_RESULT tells the caller a comment was posted.
        activity.setResult(ArticalDetailActivity.DISCUSS_RESULT, new Intent());
    }

    @Override
    public void onError(boolean isFromCache, okhttp3.Call call, okhttp3.Response response, Exception e) {
        super.onError(isFromCache, call, response, e);
        Toast.makeText(AppContext.getInstance(), getMessage(), Toast.LENGTH_SHORT).show();
    }
}
