/*
 * Receives location fixes for the article screen and stores the coordinates on the activity. While
 * no location id is stored, it also reports the coordinates and city name through reportPlace() as
 * a JSON string.
 */
package com.example.wls.demo;

import android.text.TextUtils;

import app.config.UserPrefs;

import com.baidu.location.BDLocation;

import org.json.JSONException;
import org.json.JSONObject;

public class BaiduLocationListener implements com.baidu.location.BDLocationListener {

    final PushArticleActivity activity;

    public BaiduLocationListener(PushArticleActivity activity){
        this.activity = activity;
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        // A null result, or a failed one without a city, is ignored and keeps the previous coordinates.
        if (bdLocation == null || bdLocation.getCity() == null) return;
        activity.latitude = bdLocation.getLatitude();
        activity.longitude = bdLocation.getLongitude();
        // replace removes every 市 in the city name, not only a trailing one.
        String cityName = bdLocation.getCity().replace("市", "");

        // Once a location id is stored, later fixes only update the coordinates. While the stored
        // id is empty, every fix reports again.
        if (TextUtils.isEmpty(UserPrefs.getInstance().getUserLocationId())) {
            try {
                JSONObject object = new JSONObject();
                object.put("lng", String.valueOf(activity.longitude));
                object.put("lat", String.valueOf(activity.latitude));
                object.put("areaname", cityName);

                activity.reportPlace(object.toString());

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
