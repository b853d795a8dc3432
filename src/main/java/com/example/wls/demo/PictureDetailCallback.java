/*
 * Populates PictureDetailActivity from a PictureBean reply. It stores the bean as artica, copies
 * its collect, praise and follow states and counts into the activity's fields, and sets the
 * matching texts and icons. CollectCallback, PriseCallback and FollowCallback later flip those
 * fields on each confirmed tap, so this sets their starting values. Finally, it hides the follow
 * button when the logged-in user's stored username equals the author's.
 */
package com.example.wls.demo;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import app.config.UserPrefs;
import bean.PictureBean;
import database.UserManager;

import httputils.callback.JsonCallback;

class PictureDetailCallback<T> extends JsonCallback<T> {
    
    final PictureDetailActivity activity;

    public PictureDetailCallback(PictureDetailActivity activity, Class clazz) {
        super(clazz);
        this.activity = activity;
    }

    @Override
    public void onResponse(boolean isFromCache, T t, okhttp3.Request request, okhttp3.Response response) {
        activity.artica = (PictureBean) t;
        activity.title.setText(activity.artica.getTitle());
        activity.addGoodsPicture();
        activity.isCollect = activity.artica.getCollect_state();
        activity.isPrise = activity.artica.getPraise_state();
        activity.priseCount = activity.artica.getCount_praise();
        activity.isFollow = activity.artica.getFollow_state();
        activity.mTextcount.setText(activity.artica.getCount_follow() + "人关注");
        activity.mTextname.setText(activity.artica.getUsername());
        activity.followCount = activity.artica.getCount_follow();
        // isCollect 0 shows the uncollected icon; any other value shows the collected one.
        if (activity.isCollect == 0) {
            activity.detail_collection.setImageResource(R.drawable.date_collection);
        } else {
            activity.detail_collection.setImageResource(R.drawable.img_soucang);
        }

        // The comment badge shows only when there is at least one comment; its text is set either
        // way, so a 0 is written but stays hidden.
        if (activity.artica.getCount_comment() > 0)
            activity.discuss_num.setVisibility(View.VISIBLE);
        else
            activity.discuss_num.setVisibility(View.GONE);
        activity.discuss_num.setText("" + activity.artica.getCount_comment());
        activity.tv_prise.setText("" + activity.artica.getCount_praise());

        Drawable drawable = null;
        // isPrise 0 picks the not-praised icon; anything else picks the praised one.
        if (activity.isPrise == 0) {
            drawable = android.support.v4.content.ContextCompat.getDrawable(AppContext.getInstance(), R.drawable.img_dianzan_no);
        } else {
            drawable = android.support.v4.content.ContextCompat.getDrawable(AppContext.getInstance(), R.drawable.img_dianzan_ok);
        }
        // setCompoundDrawables uses the bounds already on the drawable, so the drawable is sized
        // to its own minimum width and height.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());   //设置边界

        activity.tv_prise.setCompoundDrawables(drawable, null, null, null);

        if (activity.isFollow == 0) {
            activity.attention_img.setVisibility(View.VISIBLE);
            activity.attention_tv.setText("关注");
        } else {
            activity.attention_tv.setText("已关注");
            activity.attention_img.setVisibility(View.GONE);
        }
        TextView publishTime = (TextView) activity.findViewById(R.id.push_time);
        publishTime.setText(activity.artica.getCreate_time());

        // 自己发布的内容不显示关注按钮
        if (UserPrefs.getInstance().isLogin()) {
            // Looks up the local user record by the saved phone number and compares its username
            // with the author's name.
            UserManager manager = new UserManager(activity);
            if (manager.queryByMobile(UserPrefs.getInstance().getUserPhone()).getUsername().equals(activity.artica.getUsername()))
                activity.btn_attention_detail.setVisibility(View.GONE);
        }
    }
}
