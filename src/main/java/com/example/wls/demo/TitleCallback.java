/*
 * Saves the channel titles fetched on the welcome screen through the activity's channelDao, after
 * two fixed leading entries.
 */
package com.example.wls.demo;

import bean.TitleBean;

import httputils.callback.JsonCallback;

import java.lang.reflect.Type;
import java.util.List;

class TitleCallback<T> extends JsonCallback<T> {
    final WelcomeActivity activity;
    public TitleCallback(WelcomeActivity activity, Type type) {
        super(type);
        this.activity = activity;
    }
    @Override
    public void onResponse(boolean isFromCache, T data, okhttp3.Request request, okhttp3.Response response) {
        List<TitleBean> list = (List<TitleBean>) data;
        // The two fixed entries take 0 and 1 as their second argument, so server titles continue
        // from 2. For example, the title at i = 2 is saved with 4 and its own id.
        activity.channelDao.save("分类", 0, -1);
        activity.channelDao.save("推荐", 1, 0);
        for (int i = 0; i < list.size(); i++) {
            activity.channelDao.save(list.get(i).getName(), i + 2, list.get(i).getId());
        }
    }
}
