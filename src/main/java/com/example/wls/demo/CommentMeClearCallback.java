/*
 * Handles the server reply to clearing the user's comments, with the base class supplying the
 * progress dialog. On success it sets hasResult on the activity, empties the activity's shared
 * comments list and refreshes the adapter. On failure the base class handles the error first, then
 * a fixed failure toast is shown.
 */
package com.example.wls.demo;

import android.app.Activity;
import android.widget.Toast;

import httputils.callback.ProgressDialogCallback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

class CommentMeClearCallback<T> extends ProgressDialogCallback<T> {

    final CommentMeActivity activity;

    public CommentMeClearCallback(CommentMeActivity activity, Activity context, Class clazz) {
        super(context, clazz);
        this.activity = activity;
    }

    @Override
    public void onResponse(boolean isFromCache, T bean, Request request, Response response) {
        activity.hasResult = true;
        Toast.makeText(AppContext.getInstance(), "\u6e05\u9664\u6210\u529f", Toast.LENGTH_SHORT).show();
        activity.comments.clear();
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(boolean isFromCache, Call call, Response response, Exception exception) {
        super.onError(isFromCache, call, response, exception);
        Toast.makeText(AppContext.getInstance(), "\u6e05\u9664\u5931\u8d25", Toast.LENGTH_SHORT).show();
    }
}
