/*
 * After a comment is posted for PictureDetailActivity, this shows a success toast, empties the
 * input box and calls the activity's discussList().
 */
package com.example.wls.demo;

import android.app.Activity;
import android.widget.Toast;

import httputils.callback.ProgressDialogCallback;

class CommentCallback<T> extends ProgressDialogCallback<T> {
    
    final PictureDetailActivity activity;

    public CommentCallback(PictureDetailActivity activity, Activity act, Class clazz) {
        super(act, clazz);
        this.activity = activity;
    }

    @Override
    public void onResponse(boolean isFromCache, T t, okhttp3.Request request, okhttp3.Response response) {
        Toast.makeText(AppContext.getInstance(), "评论成功", Toast.LENGTH_SHORT).show();
        activity.edit_tv.setText("");
        activity.discussList();
    }
}
