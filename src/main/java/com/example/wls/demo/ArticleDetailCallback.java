/*
 * Fills the article detail screen once the article loads. The parsed ArticalBean is stored on the
 * activity, and its title, time, share page, author and counts are written to views. The collect,
 * praise and follow flags and the praise and follow counts are copied into activity fields, which
 * the collect and praise callbacks later flip. Icons and labels are chosen from those 0/1 flags,
 * and the follow button is hidden when the logged-in user wrote the article.
 */
package com.example.wls.demo;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import app.config.UserPrefs;
import bean.ArticalBean;
import database.UserManager;
import httputils.callback.JsonCallback;

class ArticleDetailCallback<T> extends JsonCallback<T> {
    final ArticalDetailActivity activity;
    public ArticleDetailCallback(ArticalDetailActivity activity, Class clazz) {
        super(clazz);
        this.activity = activity;
    }

    @Override
    public void onResponse(boolean isFromCache, T data, okhttp3.Request request, okhttp3.Response response) {
        Log.e("ArticalBean", data.toString());
        // The cast assumes that the callback was created with ArticalBean.class; any other class
        // throws ClassCastException here.
        activity.artica = (ArticalBean)data;
        activity.title.setText(activity.artica.getTitle());
        TextView pushTime = (TextView) activity.findViewById(R.id.push_time);
        pushTime.setText(activity.artica.getCreate_time());
        // The web view loads the article's share URL rather than showing text from the bean.
        activity.webView.loadUrl(activity.artica.getShare_url());
        // These fields seed the toggles. ArticleCollectCallback and ArticlePriseCallback later
        // read and flip isCollect, isPrise and priseCount, so these fields must hold the server
        // state before any tap.
        activity.isCollect = activity.artica.getCollect_state();
        activity.isPrise = activity.artica.getPraise_state();
        activity.priseCount = activity.artica.getCount_praise();
        activity.isFollow = activity.artica.getFollow_state();
        activity.mTextcount.setText(activity.artica.getCount_follow()+"人关注");
        activity.followCount = activity.artica.getCount_follow();
        activity.mTextname.setText(activity.artica.getUsername());
        if (activity.isCollect == 0) {
            activity.detail_collection.setImageResource(R.drawable.date_collection);
        } else {
            activity.detail_collection.setImageResource(R.drawable.img_soucang);
        }
        // The comment badge is hidden when there are no comments. For example, a count of 0 gives
        // GONE, while 3 shows "3".
        if (activity.artica.getCount_comment() > 0) {
            activity.discuss_num.setVisibility(View.VISIBLE);
        } else {
            activity.discuss_num.setVisibility(View.GONE);
        }
        activity.discuss_num.setText(""+ activity.artica.getCount_comment());
        activity.tv_prise.setText(""+ activity.artica.getCount_praise());
        Drawable img_prise;
        if (activity.isPrise == 0) {
            img_prise = ContextCompat.getDrawable(AppContext.getInstance(), R.drawable.img_dianzan_no);
        } else {
            img_prise = ContextCompat.getDrawable(AppContext.getInstance(), R.drawable.img_dianzan_ok);
        }
        // setCompoundDrawables needs explicit bounds; without them the icon is drawn at zero size.
        img_prise.setBounds(0,0,img_prise.getMinimumWidth(),img_prise.getMinimumHeight());
        activity.tv_prise.setCompoundDrawables(img_prise,null,null,null);
        if (activity.isFollow == 0) {
            activity.attention_img.setVisibility(View.VISIBLE);
            activity.attention_tv.setText("关注");
        } else {
            activity.attention_tv.setText("已关注");
            activity.attention_img.setVisibility(View.GONE);
        }
        // the author of the article cannot follow themselves
        if (UserPrefs.getInstance().isLogin()) {
            // The current user's name is looked up in the local UserManager by the phone number
            // stored in UserPrefs. It is then compared with the article author's username.
            UserManager userManager = new UserManager(activity);
            if (userManager.queryByMobile(UserPrefs.getInstance().getUserPhone()).getUsername().equals(activity.artica.getUsername())) {
                activity.btn_attention_detail.setVisibility(View.GONE);
            }
        }
    }

}
