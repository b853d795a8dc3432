/*
 * A Gson TypeToken that captures List<FansBean>, so a fans response can be parsed as a typed list.
 */
package com.example.wls.demo;

import bean.FansBean;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class FansTypeToken extends TypeToken<List<FansBean>> {

    final FansActivity activity;

    FansTypeToken(FansActivity activity) {
        super();
        this.activity = activity;
    }
}
