/*
 * Handles the reply to a follow or unfollow request on ArticalDetailActivity by writing straight
 * into that activity's fields. On success it reads isFollow as it was before the request, flips
 * it, moves followCount by one, and updates the follow label, icon and count text. On failure it
 * only shows a toast. isFollow must not change between sending the request and this reply, or the
 * flip goes the wrong way.
 */
package com.example.wls.demo;

import android.view.View;
import android.widget.Toast;

import httputils.callback.JsonCallback;

class ArticleFollowCallback<T> extends JsonCallback<T> {
    final ArticalDetailActivity activity;
    public ArticleFollowCallback(ArticalDetailActivity activity, Class clazz) {
        super(clazz);
        this.activity = activity;
    }

    /**
     * Flips the follow state read before the request and moves the count by one.
     */
    @Override
    public void onResponse(boolean isFromCache, T data, okhttp3.Request request, okhttp3.Response response) {

        //如果未关注
        if (activity.isFollow == 0) {
            Toast.makeText(AppContext.getInstance(), "关注成功", Toast.LENGTH_SHORT).show();
            activity.isFollow = 1;
            // The count is adjusted locally; the response data is not read.
            activity.followCount ++;
            activity.attention_tv.setText("已关注");
            // The add icon stays hidden while followed and is shown again on unfollow.
            activity.attention_img.setVisibility(View.GONE);
        } else {
            Toast.makeText(AppContext.getInstance(), "取消关注", Toast.LENGTH_SHORT).show();
            activity.isFollow = 0;
            activity.followCount --;
            activity.attention_img.setVisibility(View.VISIBLE);
            activity.attention_tv.setText("关注");
        }
        // With followCount 12, following shows "13人关注".
        activity.mTextcount.setText(activity.followCount+"人关注");


    }

    /**
     * The toast text comes from the base class's getMessage().
     */
    @Override
    public void onError(boolean isFromCache, okhttp3.Call call, okhttp3.Response response, Exception e) {
        // The state and views are left as they were on failure, so isFollow still holds the last
        // confirmed value.
        super.onError(isFromCache, call, response, e);
        Toast.makeText(AppContext.getInstance(), getMessage(), Toast.LENGTH_SHORT).show();
    }
}
