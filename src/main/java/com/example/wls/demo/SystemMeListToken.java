/*
 * Gson type token describing List<SystemMeBean>, the type that SystemMeListCallback casts its data
 * to.
 */
package com.example.wls.demo;

import bean.SystemMeBean;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class SystemMeListToken extends TypeToken<List<SystemMeBean>> {
    final SystemMeActivity activity;
    SystemMeListToken(SystemMeActivity activity) {
        this.activity = activity;
    }
}
