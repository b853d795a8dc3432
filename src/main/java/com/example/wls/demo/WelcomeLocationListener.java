/*
 * Receives Baidu location results on the welcome screen. It saves the city name, with every 市
 * character removed, in UserPrefs. It then sends the longitude, latitude and city as a JSON string
 * to the activity's requestPlaceInfo.
 */
package com.example.wls.demo;

import app.config.UserPrefs;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

import org.json.JSONException;
import org.json.JSONObject;

public class WelcomeLocationListener implements BDLocationListener {
    final WelcomeActivity activity;
    public WelcomeLocationListener(WelcomeActivity activity) {
        this.activity = activity;
    }
    /**
     * A null location, or a failed one without a city, is ignored, and nothing is stored or sent.
     */
    @Override
    public void onReceiveLocation(BDLocation location) {
        if (location != null && location.getCity() != null) {
            //纬度
            double latitude = location.getLatitude();
            //经度
            double longitude = location.getLongitude();
            // 城市位置
            String city = location.getCity().replace("市", "");
            // The city is saved before the JSON is built, so it is kept even if building the JSON
            // fails. String.replace removes every 市 in the name, not only a trailing one.
            UserPrefs.getInstance().setUserLocationAddress(city);
            try {
                JSONObject jsonObject = new JSONObject();
                // The coordinates are stored as strings under the keys lng and lat; for example,
                // 116.4 becomes "116.4".
                jsonObject.put("lng", String.valueOf(longitude));
                jsonObject.put("lat", String.valueOf(latitude));
                jsonObject.put("areaname", city);
                activity.requestPlaceInfo(jsonObject.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
