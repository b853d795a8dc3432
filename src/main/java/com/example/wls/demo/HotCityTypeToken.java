/*
 * Gson type token for List<HotCityBean>, the list type that the hot-city reply is cast to.
 */
package com.example.wls.demo;

import bean.HotCityBean;

import java.util.List;

/**
 * 热点城市typetoken
 */
class HotCityTypeToken extends com.google.gson.reflect.TypeToken<List<HotCityBean> > {

    final CityActivity activity;

    HotCityTypeToken(CityActivity cityActivity) {
        super();
        activity = cityActivity;
    }
}
