/*
 * Hosts the contacts screen: the layout supplies the content, init only sets the title text, and
 * the title-bar button handler closes the screen.
 */
package com.example.wls.demo;

import android.view.View;
import android.widget.TextView;

import base.BaseActivity;

/**
 * 联系人：布局里放 FriendsFragment，人数显示在标题栏的 friend_num
 */
public class FriendsActivity extends BaseActivity {

    @Override
    protected int getViewResid() {
        return R.layout.activity_friends;
    }

    @Override
    protected void init() {
        ((TextView) findViewById(R.id.title_view)).setText(R.string.screen_friends);
    }

    public void btnClick(View view) {
        finish();
    }
}
