/*
 * Reacts to a posted comment on the article detail screen. On success it confirms with a toast,
 * empties the input field and reloads the comment list. On failure it shows the base callback's
 * message in a toast.
 */
package com.example.wls.demo;

import android.app.Activity;
import android.widget.Toast;

import httputils.callback.ProgressDialogCallback;

class ArticleCommentCallback<T> extends ProgressDialogCallback<T> {
    final ArticalDetailActivity activity;
    public ArticleCommentCallback(ArticalDetailActivity activity, Activity context, Class clazz) {
        super(context, clazz);
        this.activity = activity;
    }

    @Override
    public void onResponse(boolean isFromCache, T data, okhttp3.Request request, okhttp3.Response response) {
        Toast.makeText(AppContext.getInstance(),"评论成功",Toast.LENGTH_SHORT).show();
        activity.edit_tv.setText("");
        // Asks the activity for the comment list again so that the new comment appears.
        activity.discussList();

    }
    @Override
    public void onError(boolean isFromCache, okhttp3.Call call, okhttp3.Response response, Exception e) {
        super.onError(isFromCache, call, response, e);
        Toast.makeText(AppContext.getInstance(),getMessage(),Toast.LENGTH_SHORT).show();
    }
}
