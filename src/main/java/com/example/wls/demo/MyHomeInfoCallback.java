/*
 * Fills the profile screen from a PersonBeen response. It first copies the profile fields and the
 * four unread counts into the activity's fields, then branches on the stored logon flag. When
 * logged out, the views are reset to placeholders and zeros, and the badge and right button are
 * hidden. When logged in, the views show the response, the unread total becomes a badge, and the
 * profile is saved to the local database and UserPrefs.
 */
package com.example.wls.demo;

import android.text.TextUtils;
import android.view.View;

import bean.PersonBeen;

import app.config.UserPrefs;

import database.UserManager;

import httputils.callback.JsonCallback;

import imagelib.DetailImageLoader;

import okhttp3.Request;
import okhttp3.Response;

class MyHomeInfoCallback<T> extends JsonCallback<T> {

    final MyHomeActivity activity;

    public MyHomeInfoCallback(MyHomeActivity activity, Class clazz) {
        super(clazz);
        this.activity = activity;
    }

    @Override
    public void onResponse(boolean isFromCache, T bean, Request request, Response response) {
        PersonBeen personBeen = (PersonBeen)bean;
        // Copied before the logon check, so these fields hold the response even when the
        // logged-out branch ignores it.
        activity.headUrl = personBeen.getAvatar_url();
        activity.describe = personBeen.getDescribe();
        activity.phoneNum = personBeen.getMobile();
        activity.userName = personBeen.getUsername();
        activity.sex = personBeen.getSex();
        activity.birthday = personBeen.getBirthday();
        activity.collectCount = personBeen.getUnread_collect();
        activity.commentCount = personBeen.getUnread_comment();
        activity.followCount = personBeen.getUnread_follow();
        activity.systemCount = personBeen.getUnread_system();
        if(!UserPrefs.getInstance().isLogin()) {
            // An empty URL falls back to the default icon. The setImageResource call at the end of
            // this branch sets the same icon directly.
            DetailImageLoader.loadImage(AppContext.getInstance(), "", activity.headImage, R.drawable.head_icon);
            activity.nicknameView.setText("\u65e0\u6635\u79f0");
            activity.signView.setText("\u6211\u5c31\u662f\u6211\uff0c\u989c\u8272\u4e0d\u4e00\u6837\u7684\u70df\u706b");
            activity.findViewById(R.id.bt_right_to).setVisibility(View.GONE);
            activity.publishNumView.setText("0");
            activity.attentionNumView.setText("0");
            activity.fansNumView.setText("0");
            activity.collectionNumView.setText("0");
            activity.unReadView.setVisibility(View.GONE);
            activity.headImage.setImageResource(R.drawable.head_icon);
        } else {
        	activity.unReadView.setVisibility(View.VISIBLE);
            activity.findViewById(R.id.bt_right_to).setVisibility(View.VISIBLE);
            DetailImageLoader.loadImage(AppContext.getInstance(), personBeen.getAvatar_url(), activity.headImage, R.drawable.head_icon);
            // Checks the copied userName field, which holds the same response value that is shown.
            if(TextUtils.isEmpty(activity.userName))
                activity.nicknameView.setText("\u65e0\u6635\u79f0");
            else
                activity.nicknameView.setText(personBeen.getUsername());
            if(TextUtils.isEmpty(personBeen.getDescribe()))
                activity.signView.setText("\u6211\u5c31\u662f\u6211\uff0c\u989c\u8272\u4e0d\u4e00\u6837\u7684\u70df\u706b");
            else
                activity.signView.setText(personBeen.getDescribe());
            activity.collectionNumView.setText(personBeen.getCollect_count() + "");
            activity.attentionNumView.setText(personBeen.getFollow_count());
            activity.fansNumView.setText(personBeen.getFans_count());
            activity.publishNumView.setText(personBeen.getTrends_count() + "");
            // The sum of the four unread counts. For example, 40+30+20+15 = 105 shows as 99+, 7
            // shows as 7, and 0 hides the badge.
            activity.unreadCount = (activity.collectCount + activity.commentCount + activity.systemCount + activity.followCount);
            if(activity.unreadCount > 0) {
            	if (activity.unreadCount > 99) {
            		activity.unReadView.setText("99+");
            	} else {
            		activity.unReadView.setText(activity.unreadCount + "");
            	}
            } else {
            	activity.unReadView.setVisibility(View.GONE);
            }
            UserManager manager = new UserManager(activity);
            // Saved on each logged-in load, unlike LogonCallback, which saves only when no row
            // exists for the number.
            manager.save(personBeen.getUser_id(), activity.headUrl, activity.userName, activity.describe, activity.sex, activity.phoneNum);
            // Keeps the stored phone in step with the server's mobile, which LogonDialog prefills
            // next time.
            UserPrefs.getInstance().setUserPhone(activity.phoneNum);
           
        } 
    }

}
