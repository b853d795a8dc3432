/*
 * Toggles the collect state of PictureDetailActivity after the server confirms the request; the
 * activity's current isCollect decides the direction, and the icon, flag and toast switch
 * together.
 */
package com.example.wls.demo;

import android.app.Activity;
import android.widget.Toast;

import httputils.callback.ProgressDialogCallback;

class CollectCallback<T> extends ProgressDialogCallback<T> {

    final PictureDetailActivity activity;

    public CollectCallback(PictureDetailActivity activity, Activity act, Class clazz) {
        super(act, clazz);
        this.activity = activity;
    }

    @Override
    public void onResponse(boolean isFromCache, T t, okhttp3.Request request, okhttp3.Response response) {
        // isCollect still holds the pre-request state. A value of 0 means the item was just
        // collected, so it becomes 1; any other value is treated as an uncollect and resets to 0.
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
