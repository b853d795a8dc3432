/*
 * Gson type token describing List<AttentionBean>; its activity field is only stored.
 */
package com.example.wls.demo;

import bean.AttentionBean;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class AttentionListToken extends TypeToken<List<AttentionBean>> {
    final AttentionActivity activity;
    AttentionListToken(AttentionActivity activity) {
        this.activity = activity;
    }
}
