/*
 * Gson type token describing List<TitleBean>, the list type that TitleCallback casts its parsed
 * data to.
 */
package com.example.wls.demo;

import bean.TitleBean;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class TitleListToken extends TypeToken<List<TitleBean>> {
    final WelcomeActivity activity;
    TitleListToken(WelcomeActivity activity) {
        this.activity = activity;
    }
}
