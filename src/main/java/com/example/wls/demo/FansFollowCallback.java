/*
 * Flips the follow state of the fan at activity.position after the follow request succeeds, and
 * restyles followButton to match. State 0 becomes 1 with the gray no_attention look. Any other
 * state becomes 0 with the attention look. It then sets result code 103 so the caller can tell the
 * data changed.
 */
package com.example.wls.demo;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;

import httputils.callback.ProgressDialogCallback;

import okhttp3.Request;
import okhttp3.Response;

class FansFollowCallback<T> extends ProgressDialogCallback<T> {

    final FansActivity activity;

    public FansFollowCallback(FansActivity activity, Activity context, Class clazz) {
        super(context, clazz);
        this.activity = activity;
    }

    @Override
    public void onResponse(boolean isFromCache, T bean, Request request, Response response) {
        // The button ends up showing the new state. For example, a fan at state 0 moves to 1 and
        // gets the no_attention label.
        if (activity.fans.get(activity.position).getState() == 0) {
            activity.followButton.setBackgroundResource(R.drawable.button_indicator);
            activity.followButton.setText(R.string.no_attention);
            activity.followButton.setTextColor(ContextCompat.getColor(AppContext.getInstance(), R.color.text_gray_color));
            activity.fans.get(activity.position).setState(1);
        } else {
            activity.followButton.setBackgroundResource(R.drawable.button_style);
            activity.followButton.setText(R.string.attention);
            activity.followButton.setTextColor(ContextCompat.getColor(AppContext.getInstance(), R.color.title_color));
            activity.fans.get(activity.position).setState(0);
        }
        Intent intent = new Intent();
        // Only the result is set here. The activity is not finished.
        activity.setResult(103, intent);
    }
}
