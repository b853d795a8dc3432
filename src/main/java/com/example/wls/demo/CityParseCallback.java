/*
 * Turns the raw response into text with toString and parses it with JsonUtils.parseCityList into
 * CityBean rows. Those rows replace the items of the city list adapter, and each parsed row is
 * also logged.
 */
package com.example.wls.demo;

import android.util.Log;

import base.JsonUtils;

import bean.CityBean;

import httputils.callback.JsonCallback;

import java.util.List;

class CityParseCallback<T> extends JsonCallback<T> {


    final CityActivity activity;

    public CityParseCallback(CityActivity cityActivity, Class type) {
        super(type);
        activity = cityActivity;
    }

    @Override
    public void onResponse(boolean isFromCache, T result, okhttp3.Request request, okhttp3.Response response) {
        List<CityBean> cityBeans = JsonUtils.parseCityList(result.toString());
        activity.listAdapter.setItems(cityBeans);
        // The loop writes one log line for each parsed city.
        for (int i = 0; i < cityBeans.size(); i++) {
            Log.e("...", cityBeans.get(i).toString());
        }
    }
}
