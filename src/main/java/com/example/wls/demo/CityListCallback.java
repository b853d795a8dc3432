/*
 * Fills the hot-city grid from the parsed response and only then calls the activity's loadCities,
 * so that step waits for this reply. The cast relies on the Type given to the constructor
 * describing a list of HotCityBean.
 */
package com.example.wls.demo;

import bean.HotCityBean;

import httputils.callback.JsonCallback;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 热门城市请求回调
 */
class CityListCallback<T> extends JsonCallback<T> {
    final CityActivity activity;

    public CityListCallback(CityActivity cityActivity, Type type) {
        super(type);
        activity = cityActivity;
    }

    @Override
    public void onResponse(boolean isFromCache, T t, okhttp3.Request request, okhttp3.Response response) {
        List<HotCityBean> list = (List<HotCityBean>) t;
        activity.gridAdapter.setItems(list);
        activity.loadCities();
    }
}
