/*
 * Gson TypeToken subclass that captures the generic type List<DynamicBean> for parsing list
 * responses.
 */
package com.example.wls.demo;

import bean.DynamicBean;

import java.util.List;

class DynamicListToken extends com.google.gson.reflect.TypeToken<List<DynamicBean>> {
    
    final PublishActivity activity;

    DynamicListToken(PublishActivity activity) {
        this.activity = activity;
    }
}
