/*
 * A Gson TypeToken that captures List<MyDiscussBean> at runtime, so a comments response can be
 * parsed as a typed list.
 */
package com.example.wls.demo;

import bean.MyDiscussBean;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class MyDiscussTypeToken extends TypeToken<List<MyDiscussBean>> {

    final CommentMeActivity activity;

    MyDiscussTypeToken(CommentMeActivity activity) {
        super();
        this.activity = activity;
    }
}
