/*
 * Handles the reply to the coordinate upload. It parses the body as a JSON object and stores its
 * "areaname" value as the user's location id, which stops LocationReceiver from uploading again.
 * If the body is not valid JSON, the exception is printed and nothing is stored.
 */
package com.example.wls.demo;

import android.util.Log;

import app.config.UserPrefs;

import httputils.callback.JsonCallback;

import org.json.JSONException;
import org.json.JSONObject;

class LocationUploadCallback<T> extends JsonCallback<T> {
    final CityActivity activity;

    public LocationUploadCallback(CityActivity cityActivity, Class type) {
        super(type);
        activity = cityActivity;
    }

    @Override
    public void onResponse(boolean isFromCache, T result, okhttp3.Request request, okhttp3.Response response) {
        Log.e("tag", "经纬度上传成功");
        try {
            JSONObject jsonObject = new JSONObject(result.toString());
            String id = jsonObject.optString("areaname");
            UserPrefs.getInstance().setUserLocationId(id);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }
}
