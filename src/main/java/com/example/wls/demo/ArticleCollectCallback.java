/*
 * Handles the server reply to a collect toggle on the article detail screen. It flips the
 * activity's shared isCollect flag between 0 and 1, swaps the collection icon to match and shows a
 * toast.
 */
package com.example.wls.demo;

import android.app.Activity;
import android.widget.Toast;

import httputils.callback.ProgressDialogCallback;

class ArticleCollectCallback<T> extends ProgressDialogCallback<T> {
    final ArticalDetailActivity activity;
    public ArticleCollectCallback(ArticalDetailActivity activity, Activity context, Class clazz) {
        super(context, clazz);
        this.activity = activity;
    }

    @Override
    public void onResponse(boolean isFromCache, T data, okhttp3.Request request, okhttp3.Response response) {
        // isCollect still holds the state from before the request, so 0 here means the article has
        // just been collected. ArticleDetailCallback also writes this flag from the loaded
        // article.
        if (activity.isCollect == 0) {
            activity.detail_collection.setImageResource(R.drawable.img_soucang);
            activity.isCollect = 1;
            Toast.makeText(AppContext.getInstance(), "收藏成功", Toast.LENGTH_SHORT).show();
        } else {
            activity.detail_collection.setImageResource(R.drawable.date_collection);
            activity.isCollect = 0;
            Toast.makeText(AppContext.getInstance(), "取消收藏", Toast.LENGTH_SHORT).show();
        }
    }
}
