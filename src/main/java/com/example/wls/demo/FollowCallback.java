/*
 * Applies a confirmed follow or unfollow on PictureDetailActivity. isFollow, which still holds the
 * pre-request state, picks the direction; then the flag, follower count, button text and icon
 * switch together and the count label is rewritten.
 */
package com.example.wls.demo;

import android.view.View;
import android.widget.Toast;

import httputils.callback.JsonCallback;

class FollowCallback<T> extends JsonCallback<T> {

    final PictureDetailActivity activity;

    public FollowCallback(PictureDetailActivity activity, Class clazz) {
        super(clazz);
        this.activity = activity;
    }

    @Override
    public void onResponse(boolean isFromCache, T t, okhttp3.Request request, okhttp3.Response response) {
        // Example: isFollow 0 with followCount 5 becomes isFollow 1, count 6 and the label "6人关注";
        // a second success goes back to 0 and 5.
        if (activity.isFollow == 0) {
            Toast.makeText(AppContext.getInstance(),"关注成功",Toast.LENGTH_SHORT).show();
            activity.isFollow = 1;
            activity.followCount++;
            activity.attention_tv.setText("已关注");
            activity.attention_img.setVisibility(View.GONE);
        } else {
            Toast.makeText(AppContext.getInstance(),"取消关注",Toast.LENGTH_SHORT).show();
            activity.isFollow = 0;
            activity.followCount--;
            activity.attention_img.setVisibility(View.VISIBLE);
            activity.attention_tv.setText("关注");
        }
        activity.mTextcount.setText(activity.followCount+"人关注");
    }

    @Override
    public void onError(boolean isFromCache, okhttp3.Call call, okhttp3.Response response, Exception e) {
        // On failure no state changes; only the base error handling and its message toast run.
        super.onError(isFromCache, call, response, e);
        Toast.makeText(AppContext.getInstance(), getMessage(), Toast.LENGTH_SHORT).show();
    }
}
