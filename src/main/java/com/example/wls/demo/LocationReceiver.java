/*
 * Receives a location fix for the city screen. If the fix has a city, that city name goes on the
 * location button with every "市" character removed. If no location id is stored yet, it also saves
 * the name and sends longitude, latitude and name as one JSON string to activity.searchPlace.
 */
package com.example.wls.demo;

import android.text.TextUtils;

import app.config.UserPrefs;

import com.baidu.location.BDLocation;

import org.json.JSONException;
import org.json.JSONObject;

public class LocationReceiver implements com.baidu.location.BDLocationListener {
    final CityActivity activity;

    public LocationReceiver(CityActivity cityActivity) {
        activity = cityActivity;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // A null result, or a failed one without a city, shows "定位失败" on the button, and nothing
        // is uploaded.
        if (location != null && location.getCity() != null) {
            double latitude = location.getLatitude();// 获取纬度信息
            double longtitude = location.getLongitude();// 获取经度信息
            // String.replace removes every occurrence of the character, not only a trailing one.
            String areaName = location.getCity().replace("市", "");
            activity.gpsButton.setText(areaName);
            // 将坐标经纬度和地区名字上传
            if (TextUtils.isEmpty(UserPrefs.getInstance().getUserLocationId())) {
                UserPrefs.getInstance().setUserLocationAddress(areaName);
                try {
                    JSONObject jsonObject = new JSONObject();
                    // The coordinates are sent as JSON strings, not as JSON numbers.
                    jsonObject.put("lng", String.valueOf(longtitude));
                    jsonObject.put("lat", String.valueOf(latitude));
                    jsonObject.put("areaname", areaName);
                    activity.searchPlace(jsonObject.toString());
                } catch (JSONException e2) {
                    e2.printStackTrace();
                }
            }
        } else {
            activity.gpsButton.setText("定位失败");
        }
    }
}
