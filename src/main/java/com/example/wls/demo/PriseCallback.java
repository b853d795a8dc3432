/*
 * Flips the praise state on PictureDetailActivity after the server confirms. isPrise, which still
 * holds the pre-request value, picks like or unlike; then the icon, toast, count and flag change
 * together.
 */
package com.example.wls.demo;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.Toast;

import httputils.callback.ProgressDialogCallback;

class PriseCallback<T> extends ProgressDialogCallback<T> {

    final PictureDetailActivity activity;

    public PriseCallback(PictureDetailActivity activity, Activity act, Class clazz) {
        super(act, clazz);
        this.activity = activity;
    }

    @Override
    public void onResponse(boolean isFromCache, T t, okhttp3.Request request, okhttp3.Response response) {
        Drawable drawable = null;
        // Example: isPrise 0 with priseCount 3 becomes isPrise 1 with the liked icon and the text
        // "4"; the next success returns to 0 and "3".
        if (activity.isPrise == 0) {
            drawable = android.support.v4.content.ContextCompat.getDrawable(AppContext.getInstance(), R.drawable.img_dianzan_ok);
            Toast.makeText(AppContext.getInstance(), "点赞成功", Toast.LENGTH_SHORT).show();
            activity.priseCount++;
            activity.isPrise = 1;
        } else {
            drawable = android.support.v4.content.ContextCompat.getDrawable(AppContext.getInstance(), R.drawable.img_dianzan_no);
            Toast.makeText(AppContext.getInstance(), "取消点赞", Toast.LENGTH_SHORT).show();
            activity.priseCount--;
            activity.isPrise = 0;
        }
        // setCompoundDrawables draws with the bounds already set, so they are set here from the
        // drawable's minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());   //设置边界

        activity.tv_prise.setCompoundDrawables(drawable, null, null, null);

        activity.tv_prise.setText("" + activity.priseCount);
    }
}
