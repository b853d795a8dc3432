/*
 * Handles the reply to a location report by storing its areaname value as the user's location id.
 */
package com.example.wls.demo;

import android.util.Log;

import app.config.UserPrefs;

import httputils.callback.JsonCallback;

import org.json.JSONException;
import org.json.JSONObject;

class PushArticleAreaCallback<T> extends JsonCallback<T> {
    final PushArticleActivity activity;

    public PushArticleAreaCallback(PushArticleActivity activity,Class<T> clas) {
        super(clas);
        this.activity = activity;
    }

    @Override
    public void onResponse(boolean isFromCache, T s, okhttp3.Request request, okhttp3.Response response) {
        Log.e("tag", "经纬度上传成功");
        try {
            JSONObject jsonObject = new JSONObject(s.toString());
            // optString returns an empty string when areaname is missing. The location listeners
            // treat an empty id as no id and report the location again.
            String locationId = jsonObject.optString("areaname");
            UserPrefs.getInstance().setUserLocationId(locationId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
