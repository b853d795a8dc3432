/*
 * Runs the personal centre. It requests profile and counts from the server on start, after any
 * screen it opened returns, and after a logon; MyHomeInfoCallback, which is given this activity,
 * handles the reply. This class only reads the profile and count fields, passing them as extras to
 * the screens it opens. Back and settings work without logon; every other entry first checks logon
 * and shows the logon dialog instead.
 */
package com.example.wls.demo;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.config.ApiUrls;
import app.config.UserPrefs;

import base.BaseActivity;

import bean.PersonBeen;

import com.lzy.okhttputils.model.HttpParams;

import httputils.request.HttpRequester;

/**
 * 个人中心
 */
public class MyHomeActivity extends BaseActivity implements LogonSuccessListener {
    String headUrl, describe, phoneNum, userName, sex, birthday;
    /**
     * These counts go out as int extras, so a value that was never set arrives as 0.
     */
    int collectCount, commentCount, followCount, systemCount, unreadCount;
    ImageView headImage;
    TextView nicknameView, signView, publishNumView, attentionNumView, fansNumView, collectionNumView, unReadView;

    @Override
    protected int getViewResid() {
        return R.layout.activity_my_home;
    }

    @Override
    protected void init() {
        headImage = (ImageView) findViewById(R.id.image_head);
        nicknameView = (TextView) findViewById(R.id.nickname);
        signView = (TextView) findViewById(R.id.signname);
        publishNumView = (TextView) findViewById(R.id.publish_num);
        attentionNumView = (TextView) findViewById(R.id.attentionNum);
        fansNumView = (TextView) findViewById(R.id.fansNum);
        collectionNumView = (TextView) findViewById(R.id.collection_num);
        unReadView = (TextView) findViewById(R.id.unread_num);
    }

    @Override
    protected void DownLoadData() {
        // A GET with no parameters; the reply is parsed as PersonBeen.
        new HttpRequester(ApiUrls.myHomeUrl).get(new HttpParams(), new MyHomeInfoCallback<PersonBeen>(this, PersonBeen.class), false);
    }

    /**
     * 设置和返回不需登录，其余入口未登录时先弹出登录框
     */
    public void btnClick(View view) {
        if (view.getId() == R.id.bt_left_back) {
            finish();
            return;
        }
        if (view.getId() == R.id.my_setting) {
            startActivity(new Intent(this, SettingActivity.class));
            return;
        }
        if (!UserPrefs.getInstance().isLogin()) {
            // The tapped entry is not reopened after logon; onSuccess only reloads the page data.
            new LogonDialog(this, R.style.Dialog_Fullscreen).setListener(this);
            return;
        }
        Intent intent = null;
        switch (view.getId()) {
            case R.id.bt_right_to:
            // Both the arrow and the avatar open the profile editor with the current profile
            // values, which are still null if the load has not finished.
            case R.id.image_head:
                intent = new Intent(this, MyInformationActivity.class).putExtra("head_url", headUrl).putExtra("describe", describe)
                        .putExtra("user_name", userName).putExtra("phone_num", phoneNum).putExtra("sex", sex).putExtra("birthday", birthday);
                break;
            case R.id.my_publish:
                intent = new Intent(this, PublishActivity.class);
                break;
            case R.id.my_attention:
                intent = new Intent(this, AttentionActivity.class);
                break;
            case R.id.my_fans:
                intent = new Intent(this, FansActivity.class);
                break;
            case R.id.my_collection:
                intent = new Intent(this, CollectionActivity.class);
                break;
            case R.id.my_draft:
                intent = new Intent(this, DraftBoxActivity.class);
                break;
            case R.id.my_friends:
                intent = new Intent(this, FriendsActivity.class);
                break;
            case R.id.comment_me:
                intent = new Intent(this, CommentMeActivity.class).putExtra("unread_comment", commentCount);
                break;
            case R.id.collection_me:
                intent = new Intent(this, CollectionMeActivity.class).putExtra("unread_collect", collectCount);
                break;
            case R.id.attention_me:
                intent = new Intent(this, AttentionMeActivity.class).putExtra("unread_follow", followCount);
                break;
            case R.id.system_me:
                intent = new Intent(this, SystemMeActivity.class);
                break;
        }
        // Every opened screen uses request code 0; onActivityResult does not look at the code.
        startActivityForResult(intent, 0);
    }

    /**
     * 从各页面返回（103 内容变化，10 通知已读，或退出登录）后重新加载
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads on every return, whatever the result code or data, including a cancelled one.
        DownLoadData();
    }

    @Override
    public void onSuccess() {
        // Refetches after logon so the profile and counts belong to the user who just logged in.
        DownLoadData();
    }
}
