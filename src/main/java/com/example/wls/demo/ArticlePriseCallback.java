/*
 * Completes a praise toggle on the article detail screen. The prior isPrise flag decides the
 * direction, priseCount moves by one, and the thumb icon and number on tv_prise are redrawn.
 */
package com.example.wls.demo;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import httputils.callback.ProgressDialogCallback;

class ArticlePriseCallback<T> extends ProgressDialogCallback<T> {
    final ArticalDetailActivity activity;
    public ArticlePriseCallback(ArticalDetailActivity activity, Activity context, Class clazz) {
        super(context, clazz);
        this.activity = activity;
    }

    @Override
    public void onResponse(boolean isFromCache, T data, okhttp3.Request request, okhttp3.Response response) {
        Drawable img_prise;
        // isPrise is the state before the request, so 0 means this reply confirms a new praise.
        // For example, a count of 4 becomes 5 and the icon switches to the praised one.
        if (activity.isPrise == 0) {
            img_prise = ContextCompat.getDrawable(AppContext.getInstance(), R.drawable.img_dianzan_ok);
            Toast.makeText(AppContext.getInstance(),"点赞成功",Toast.LENGTH_SHORT).show();
            activity.priseCount++;
            activity.isPrise = 1;
        } else {
            img_prise = ContextCompat.getDrawable(AppContext.getInstance(), R.drawable.img_dianzan_no);
            Toast.makeText(AppContext.getInstance(),"取消点赞",Toast.LENGTH_SHORT).show();
            activity.priseCount--;
            activity.isPrise = 0;
        }
        // Bounds must be set for setCompoundDrawables to draw the icon at its natural size.
        img_prise.setBounds(0,0,img_prise.getMinimumWidth(),img_prise.getMinimumHeight());
        activity.tv_prise.setCompoundDrawables(img_prise,null,null,null);
        activity.tv_prise.setText(""+ activity.priseCount);
    }
}
