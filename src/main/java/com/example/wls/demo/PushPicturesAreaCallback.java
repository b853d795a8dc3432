/*
 * Runs after the coordinates are posted from the picture upload screen. It reads the areaname
 * field from the JSON reply and stores it in UserPrefs as the user's location id.
 */
package com.example.wls.demo;

import android.util.Log;

import app.config.UserPrefs;
import httputils.callback.JsonCallback;

import org.json.JSONException;
import org.json.JSONObject;

class PushPicturesAreaCallback<T> extends JsonCallback<T> {
    final PushPicturesActivity activity;
    public PushPicturesAreaCallback(PushPicturesActivity activity, Class clazz) {
        super(clazz);
        this.activity = activity;
    }

    @Override
    public void onResponse(boolean isFromCache, T data, okhttp3.Request request, okhttp3.Response response) {
        Log.e("tag", "经纬度上传成功");
        try {
            JSONObject jsonObject = new JSONObject(data.toString());
            // optString does not throw when areaname is missing. A body that is not a JSON object
            // goes to the catch block and stores nothing.
            String areaname = jsonObject.optString("areaname");
            UserPrefs.getInstance().setUserLocationId(areaname);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
