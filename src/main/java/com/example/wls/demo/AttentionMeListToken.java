/*
 * Gson type token describing List<MyAttentionBean>, giving a reflective Type for parsing that list
 * from JSON.
 */
package com.example.wls.demo;

import bean.MyAttentionBean;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class AttentionMeListToken extends TypeToken<List<MyAttentionBean>> {
    final AttentionMeActivity activity;
    AttentionMeListToken(AttentionMeActivity activity) {
        this.activity = activity;
    }
}
