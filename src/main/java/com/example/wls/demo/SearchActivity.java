/*
 * Shows the search layout; any view wired to btnClick closes the page.
 */
package com.example.wls.demo;

import android.view.View;

import base.BaseActivity;

/**
 *  搜索页面
 */
public class SearchActivity extends BaseActivity{

    @Override
    protected int getViewResid() {
        return R.layout.activity_search_layout;
    }

    /**
     * 点击取消或关闭按钮时关闭页面
     *
     * @param view
     */
    public void btnClick(View view) {
        finish();
    }
}
